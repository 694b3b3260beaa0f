/*
 * Hosts the bottom tabs and switches content by hiding the current fragment and then showing or
 * adding the chosen one in fl_content. Each fragment is added once and kept after that. tabs and
 * fragments are parallel arrays indexed the same way, and current holds the visible index. At
 * startup it also runs the update check, which stores in App.hasNewVersion whether any update type
 * other than none came back.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.ShopFragment;
import com.vr9.cv62.tvl.fragment.ToolFragment;

/**
 * 五个标签页：门禁卡、工具、商城、常用、设置。页面第一次点开时才创建。
 */
public class MainActivity extends BaseActivity {
    public int[] tabs = {R.id.tab_card, R.id.tab_tool, R.id.tab_shop, R.id.tab_general, R.id.tab_setting};
    public Fragment[] fragments = {new HomeFragment(), new ToolFragment(), new ShopFragment(), new GeneralFragment(), new SettingFragment()};
    /**
     * -1 means no tab is shown yet, so the first showTab call has nothing to hide.
     */
    public int current = -1;
    /* 门禁卡弹窗是否正在显示 */
    public boolean cardDialogShowing;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BFYMethod.getUpdateType(false, false, type -> App.hasNewVersion = type != ShowUpdateType.ShowUpdateTypeNone);
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            findViewById(tabs[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    public void showTab(int index) {
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[index].isAdded()) transaction.show(fragments[index]);
        else transaction.add(R.id.fl_content, fragments[index]);
        // commitNow applies the transaction at once, so isAdded is already true on the next tap
        // and the same fragment is never added twice.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabs.length; i++) findViewById(tabs[i]).setSelected(i == index);
    }

    public void onDialogShown() {
        cardDialogShowing = true;
    }

    public void onDialogDismissed() {
        cardDialogShowing = false;
    }
}
