/*
 * Runs the tools tab: a sideways list of measuring tools plus buttons that open tool screens, web
 * calculators or permission requests. Button taps come through onViewClicked and list taps through
 * openMeasureTool; both return early when isFastClick() is true. Tools that need location,
 * microphone, storage or camera go through PermissionUtil. Only a granted result starts the
 * activity, and a denial shows a hint to open settings. The permissions and permissionTip fields
 * are shared scratch state, overwritten by whichever request method ran last.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.UrlActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.toolbox.AdActivity;
import com.vr9.cv62.tvl.toolbox.CalculatorActivity;
import com.vr9.cv62.tvl.toolbox.CompassActivity;
import com.vr9.cv62.tvl.toolbox.LedInputActivity;
import com.vr9.cv62.tvl.toolbox.ProtractorActivity;
import com.vr9.cv62.tvl.toolbox.RulerActivity;
import com.vr9.cv62.tvl.toolbox.SafetyCheckActivity;
import com.vr9.cv62.tvl.toolbox.SoundMeterActivity;
import com.vr9.cv62.tvl.toolbox.SpeedTestActivity;
import com.vr9.cv62.tvl.toolbox.SpiritActivity;
import com.vr9.cv62.tvl.toolbox.util.manager.WiFiManager;

import helper.tools.app.core.ui.adapter.MeasureAdapter;
import helper.tools.app.core.util.CommonUtil;
import helper.tools.app.core.util.ConfirmDialogUtil;
import helper.tools.app.core.util.PermissionUtil;

/**
 * 工具
 */
@SuppressLint("NonConstantResourceId")
public class ToolFragment extends BaseFragment {

    @BindView(R.id.rc_measure)
    public RecyclerView rc_measure;

    @BindView(R.id.rmb)
    public ConstraintLayout rmb;

    @BindView(R.id.cl_financial)
    public ConstraintLayout cl_financial;

    public MeasureAdapter measureAdapter;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * Each request method sets these just before calling PermissionUtil, so they only hold the
     * latest request.
     */
    public String[] permissions;
    public String permissionTip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);

        setupMeasureList();

        // Both sections are hidden right after binding. rmb is one of the onViewClicked ids, but a
        // view set to GONE takes no taps while it stays hidden.
        cl_financial.setVisibility(View.GONE);
        rmb.setVisibility(View.GONE);
    }

    public final void setupMeasureList() {
        // The list scrolls sideways. The adapter reports the tapped position, and openMeasureTool
        // maps it to a screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_measure.setLayoutManager(linearLayoutManager);
        measureAdapter = new MeasureAdapter(requireContext(), new MeasureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openMeasureTool(position);
            }
        });
        rc_measure.setAdapter(measureAdapter);
    }

    @OnClick({R.id.cesu, R.id.led, R.id.jsq, R.id.salary, R.id.item_change, R.id.rmb, R.id.huilv, R.id.tv_to_look, R.id.daikuan, R.id.safe})
    public void onViewClicked(View view) {
        // A rejected fast tap returns before the switch, so nothing opens.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cesu://WiFi测速
                requestWifiSpeed();
                break;
            case R.id.jsq://计算器
                // The calculator opens directly when isAd2 is set or the app is ad-free. Otherwise
                // 2 is stored under adMsg and AdActivity opens instead. Example: with isAd2 false
                // and no ad-free state, adMsg becomes 2 and the ad screen starts.
                if (PreferenceUtil.getBoolean("isAd2", false) || CommonUtil.isAdFree()) {
                    startActivity(new Intent(requireContext(), CalculatorActivity.class));
                } else {
                    PreferenceUtil.put("adMsg", 2);
                    startActivity(new Intent(requireContext(), AdActivity.class));
                }
                break;
            case R.id.led://LED屏
                // Uses the same gate as the calculator, but keyed on isAd3 and storing 3.
                if (PreferenceUtil.getBoolean("isAd3", false) || CommonUtil.isAdFree()) {
                    startActivity(new Intent(requireContext(), LedInputActivity.class));
                } else {
                    PreferenceUtil.put("adMsg", 3);
                    startActivity(new Intent(requireContext(), AdActivity.class));
                }
                break;
            case R.id.salary://工资计算器
                // These web cases only hand an address to openUrl, which opens UrlActivity to show
                // it.
                openUrl("https://www.gerensuodeshui.cn/");
                break;

            case R.id.item_change://单位换算
                openUrl("https://danwei.xuenb.com/");
                break;
            case R.id.rmb://人民币大小写
                openUrl("https://mip.wannianli.tianqi.com/jisuanqi/daxie/");
                break;
            case R.id.huilv://汇率计算
                openUrl("https://www.usd-cny.com/waihuijisuanqi.htm");
                break;
            case R.id.daikuan://贷款计算
                openUrl("https://www.fangdaijisuanqi.com/shuifeijisuanqi//");
                break;

            case R.id.tv_to_look://查看更多
                startActivity(new Intent(requireContext(), RulerActivity.class));
                break;

            case R.id.safe://安全检测
                requestWifiCheck();
                break;
        }
    }

    public final void openUrl(String url) {
        // The address is passed through the shared preference myUrl, not an Intent extra, so each
        // call replaces the stored value before UrlActivity starts.
        PreferenceUtil.put("myUrl", url);
        startActivity(new Intent(requireContext(), UrlActivity.class));
    }

    public final void openMeasureTool(int position) {
        // List taps do not pass through onViewClicked, so they are guarded here as well. Positions
        // outside 0 to 4 match no case and do nothing. Positions 1 and 2 ask for permissions
        // before any activity starts.
        if (isFastClick()) return;
        switch (position) {
            case 0:
                startActivity(new Intent(requireContext(), RulerActivity.class));
                break;
            case 1:
                requestSoundPermission();
                break;
            case 2:
                requestCameraPermission();
                break;
            case 3:
                startActivity(new Intent(requireContext(), CompassActivity.class));
                break;
            case 4:
                startActivity(new Intent(requireContext(), SpiritActivity.class));
                break;
        }
    }

    public final void requestWifiSpeed() {
        // Location is requested before the SSID is read from WifiInfo below. The key wifiSpeed and
        // code 102 identify this request to PermissionUtil.
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
        permissionTip = "定位权限:用于获取WiFi信息";
        PermissionUtil.requestPermissions(requireContext(), "wifiSpeed", 102, permissionTip, permissions, new PermissionUtil.OnPermissionResult() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    WifiInfo wifiInfo = WiFiManager.getInstance(App.getContext()).getConnectionInfo();
                    Intent intent = new Intent(requireContext(), SpeedTestActivity.class);
                    // getSSID wraps a readable network name in double quotes, so they are stripped
                    // first; for example, a quoted Home becomes Home.
                    intent.putExtra("name", wifiInfo.getSSID().replace("\"", ""));
                    // Started with request code 0, the same code the safety check uses.
                    ToolFragment.this.startActivityForResult(intent, 0);
                } else {
                    CommonUtil.showMessage(requireContext(), "请到设置-应用-权限管理中开启位置权限");
                }
            }
        });
    }

    public final void requestWifiCheck() {
        // The user must accept a confirm dialog before any permission is asked; answering no ends
        // the flow.
        ConfirmDialogUtil.show(requireActivity(), new ConfirmDialogUtil.OnConfirmListener() {
            @Override
            public void onResult(boolean yes_no) {
                // isAdded() is checked because requireContext() throws IllegalStateException once
                // the fragment is detached, and the dialog can outlive it.
                if (yes_no && isAdded()) {
                    permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
                    permissionTip = "定位权限:用于获取WiFi信息";

                    // The same location request as requestWifiSpeed, but keyed wifiCheck with code
                    // 108; a grant opens SafetyCheckActivity.
                    PermissionUtil.requestPermissions(requireContext(), "wifiCheck", 108, permissionTip, permissions, new PermissionUtil.OnPermissionResult() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                WifiInfo wifiInfo = WiFiManager.getInstance(App.getContext()).getConnectionInfo();
                                Intent intent = new Intent(requireContext(), SafetyCheckActivity.class);
                                intent.putExtra("name", wifiInfo.getSSID().replace("\"", ""));
                                ToolFragment.this.startActivityForResult(intent, 0);
                            } else {
                                CommonUtil.showMessage(requireContext(), "请到设置-应用-权限管理中开启位置权限");
                            }
                        }
                    });


                }

            }
        });

    }

    public final void requestSoundPermission() {
        // All three permissions are requested together. The two groups below are checked
        // separately to pick the tip and the denial message.
        permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,};

        String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        String[] recordPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

        // anyGroupHeld is true when either group is already held. With neither group held, the tip
        // covers both. With only recording held, it covers storage. With only storage held, it
        // covers recording. If both groups are held, permissionTip keeps its earlier value.
        boolean anyGroupHeld = PermissionUtil.hasPermissions(requireContext(), storagePermissions) || PermissionUtil.hasPermissions(requireContext(), recordPermissions);

        if (!anyGroupHeld) {
            permissionTip = "存储权限:用于储存录音文件" + "\n\n" + "录音权限：用于录制音频";
        } else if (!PermissionUtil.hasPermissions(requireContext(), storagePermissions)) {
            permissionTip = "存储权限:用于储存录音文件";
        } else if (!PermissionUtil.hasPermissions(requireContext(), recordPermissions)) {
            permissionTip = "录音权限：用于录制音频！";
        }
        PermissionUtil.requestPermissions(requireContext(), "SoundMaster", 101, permissionTip, permissions, new PermissionUtil.OnPermissionResult() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    startActivity(new Intent(requireContext(), SoundMeterActivity.class));
                } else {
                    // On denial, the message names what is still missing: both groups, storage
                    // only, or recording only. If both groups are held but result is false, no
                    // message is shown.
                    if (!PermissionUtil.hasPermissions(requireContext(), storagePermissions) && !PermissionUtil.hasPermissions(requireContext(), recordPermissions)) {
                        CommonUtil.showMessage(requireContext(), "请到设置-应用-权限管理中开启存储录音权限");
                    } else if (!PermissionUtil.hasPermissions(requireContext(), storagePermissions)) {
                        CommonUtil.showMessage(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                    } else if (!PermissionUtil.hasPermissions(requireContext(), recordPermissions)) {
                        CommonUtil.showMessage(requireContext(), "请到设置-应用-权限管理中开启录音权限");
                    }
                }
            }
        });
    }

    public final void requestCameraPermission() {
        // Only the camera is requested, with code 100; a grant opens ProtractorActivity.
        permissions = new String[]{Manifest.permission.CAMERA};
        permissionTip = "相机权限:用于打开相机量取角度";

        PermissionUtil.requestPermissions(requireContext(), "Protractor", 100, permissionTip, permissions, new PermissionUtil.OnPermissionResult() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    startActivity(new Intent(requireContext(), ProtractorActivity.class));
                } else {
                    CommonUtil.showMessage(requireContext(), "请到设置-应用-权限管理中开启相机权限");
                }
            }
        });
    }

}
