/*
 * Shows a rewarded ad. When it succeeds, the unlock is recorded and the chosen tool opens; when it
 * fails, the page just closes. The tool is set by the adMsg preference, read before the ad and
 * defaulting to 2.
 */
package com.vr9.cv62.tvl.toolbox;

import android.content.Intent;
import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import module.nfc.app.core.util.AdUtil;
import module.nfc.app.core.util.RewardCallback;

/**
 * 工具解锁页：adMsg 为 2 解锁计算器，为 3 解锁 LED 屏。看完激励广告后记住解锁并打开工具。
 */
public class AdActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int adMsg = PreferenceUtil.getInt("adMsg", 2);
        initPage(getString(R.string.unlock_tool), getString(R.string.unlock_tool_tip));
        AdUtil.showRewardAd(this, "广告加载中...", true, new RewardCallback() {
            @Override
            public void onSuccess() {
                // Skips the unlock if the page is already closing when the reward arrives.
                if (isFinishing()) return;
                // The key carries the tool number, so adMsg 3 stores isAd3 as true.
                PreferenceUtil.put("isAd" + adMsg, true);
                startActivity(new Intent(AdActivity.this, adMsg == 3 ? LedInputActivity.class : CalculatorActivity.class));
                finish();
            }

            @Override
            public void onFail() {
                finish();
            }
        });
    }
}
