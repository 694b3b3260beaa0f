/*
 * Drives a screen with three entry points: an NFC button that checks the device adapter and then
 * opens either system NFC settings or NFCActivity, a reward-ad button and a storage-permission
 * button sharing one click handler, and a single image promotion taken from XiaoManUiBean. The
 * resumed flag is set in onResume and cleared by checkNfc, so only one NFC action gets through per
 * resume. The static invoke methods forward to instance methods; GeneralRewardCallback and
 * GeneralPermissionCallback are built with this fragment, which gives them a way back in.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.bx.xmsdk.XMSdk;
import com.bx.xmsdk.bean.MaterialBean;
import com.vr9.cv62.tvl.NFCActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.XiaoManUiBean;
import com.vr9.cv62.tvl.xiaoman.GameActivity;

import helper.tools.app.core.util.PermissionUtil;

import module.nfc.app.core.callback.GeneralPermissionCallback;
import module.nfc.app.core.callback.GeneralRewardCallback;
import module.nfc.app.core.util.AdUtil;
import module.nfc.app.core.util.CommonUtil;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class GeneralFragment extends BaseFragment {

    @BindView(R.id.btn_reward_ad) public Button btn_reward_ad;
    @BindView(R.id.iv_screen) public ImageView iv_screen;

    @BindView(R.id.iv_xm_ttzq) public ImageView iv_xm_ttzq;
    /**
     * True from onResume until checkNfc consumes it. It starts false, so on a device with NFC,
     * checkNfc does nothing before the first resume.
     */
    public boolean resumed;

    @BindView(R.id.btn_nfc) public Button btn_nfc;

    /**
     * Fetched again on every checkNfc call; null means the device has no NFC.
     */
    public NfcAdapter nfcAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    /**
     * Filled with the two storage permissions just before each request and passed to
     * PermissionUtil.
     */
    public String[] permissions;

    /* 供外部回调调用的入口 */
    public static void invokeCheckNfc(GeneralFragment fragment) {
        fragment.checkNfc();
    }

    public static void invokeShowStorageToast(GeneralFragment fragment) {
        fragment.showStorageToast();
    }

    @Override
    public void finishCreateView(Bundle state) {

        setStatusHeight(iv_screen);
        //广告
        addScaleTouch(btn_reward_ad);
        setupClickListeners();
        showXiaoManAd();

        btn_nfc.setOnClickListener(v -> {
            invokeCheckNfc(GeneralFragment.this);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public final void checkNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext());
        if (nfcAdapter == null) {
            CommonUtil.showToast(requireContext(), "抱歉您的手机暂不支持NFC功能！");
            return;
        }

        // The unsupported-device toast above shows on every tap. The settings or NFC screen,
        // however, opens at most once until onResume sets the flag again, so repeated taps before
        // leaving do not stack activities.
        if (!resumed) return;
        resumed = false;

        //判断nfc是否开启
        if (!nfcAdapter.isEnabled()) {
            // Written before startActivity, so the flag is already stored when the settings screen
            // opens.
            PreferenceUtil.put("banAd", true);
            Intent nfc = new Intent(Settings.ACTION_NFC_SETTINGS);
            startActivity(nfc);
            CommonUtil.showToast(requireContext(), "请前往系统设置开启NFC功能！");
        }else {
            openNfcActivity();
        }

    }

    public final void openNfcActivity() {
        Intent intent = new Intent(requireContext(), NFCActivity.class);
        startActivity(intent);
    }


    public final void setupClickListeners() {
        addClick(new int[]{R.id.btn_reward_ad, R.id.btn_request_permission}, view -> {
            // One guard covers both buttons, so a quick second tap is dropped before the switch.
            if (isFastClick()) return;
            switch (view.getId()) {
                case R.id.btn_reward_ad:
                    // The callback is built with this fragment, so it can reach the static invoke
                    // methods.
                    AdUtil.showRewardAd(requireActivity(), "广告加载中...", true, new GeneralRewardCallback(this));
                    break;
                case R.id.btn_request_permission:
                    permissions=new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    // Request code 1033 and the key storage2 go with this request. The callback
                    // also receives this fragment, which is what invokeShowStorageToast takes.
                    PermissionUtil.requestPermissions(requireContext(), "storage2", 1033, "存储权限:申请存储权限",permissions, new GeneralPermissionCallback(this));
                    break;
            }
        });
    }


    public final void showStorageToast() {
        CommonUtil.showToast(requireContext(),"当前拥有存储权限 执行你要做的事");
    }


    /**
     * Hides the promotion image first, so every early return leaves it hidden: no bean holder, an
     * empty material list, or iv_screen unbound. Otherwise only the first material is loaded,
     * reported as exposed once per call, and made clickable.
     */
    public final void showXiaoManAd() {
        if (iv_xm_ttzq == null) {
            return;
        }
        /* 进入页面就清除广告 */
        iv_xm_ttzq.setVisibility(View.GONE);

        if (XiaoManUiBean.getInstance() == null) {
            return;
        }
        List<MaterialBean> beans = XiaoManUiBean.getInstance().getMaterialBeans();

        if (beans == null || beans.size() == 0) {
            return;
        }
        if (iv_screen == null) return;

        MaterialBean bean = beans.get(0);

        iv_xm_ttzq.setVisibility(View.VISIBLE);
        /* 图片广告加载 */
        Glide.with(requireContext()).load(bean.getMaterialPath()).into(iv_xm_ttzq);
        /* 曝光 */
        XMSdk.exposure(App.getInstance().xmUserId, bean.getPlaceId(), bean.getPlaceMaterialId(), bean.getMaterialId());

        /* 点击事件 */
        iv_xm_ttzq.setOnClickListener(view -> {
            /* 点击后跳转下个页面 */
            PreferenceUtil.put("mPlaceId", bean.getPlaceId());
            // The order on click is: save the place id, report the click, then open GameActivity.
            // The listener uses the bean captured above, so a later change to the list does not
            // change what it reports.
            XMSdk.click(App.getInstance().xmUserId, bean.getPlaceId(), bean.getPlaceMaterialId(), bean.getMaterialId());
            startActivity(new Intent(requireContext(), GameActivity.class));
        });


    }
}
