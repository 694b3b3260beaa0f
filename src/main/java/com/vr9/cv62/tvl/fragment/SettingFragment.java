/*
 * Runs the settings screen: update check, contact and notice pages, privacy-policy and
 * user-agreement links, and a hidden version line. A tag beside the privacy entry is recomputed on
 * each onResume by comparing the configured PrivacyPolicy value with the one stored when the
 * policy was last opened. The update badge follows App.hasNewVersion at view creation. The version
 * text is built once and stays invisible until checkVersionTap sees a fast run of taps on
 * cl_about.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;

import module.nfc.app.core.AppConfig;
import module.nfc.app.core.util.CommonUtil;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.viewTag)
    public View viewTag;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }
    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout when there is no update.
     */
    public final void refreshUpdateBadge() {
        if (App.hasNewVersion) {
            Log.e("asfasf", "3");

            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            Log.e("asfasf", "4");

            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        refreshUpdateBadge();
        tv_about_title_en.setText(AppUtils.getAppName());

        // Built from the app version name and the dependency version, then hidden until the tap
        // sequence reveals it.
        tv_about_version.setText("Version " + CommonUtil.getVersionName(requireContext()) + " / " + BFYMethod.getRelyVersion(AppConfig.RELY_VERSION));
        tv_about_version.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag shows while the configured policy value differs from the stored one. Opening the
        // policy stores the current value, so the tag is gone on the next resume.
        viewTag.setVisibility((BFYConfig.getOtherParamsForKey("PrivacyPolicy", "") .equals(PreferenceUtil.getString("PrivacyPolicy", ""))) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.rl_about_update, R.id.rl_setting_score, R.id.rl_about_notice, R.id.rl_test_google, R.id.rl_setting_invited,R.id.cl_about}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about_update:
                if (isFastClick()) return;
                // A result of ShowUpdateTypeNone shows the latest-version toast; any other type
                // starts the update.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateType.ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {
                        BFYMethod.updateApk(requireContext());
                    }
                });

                break;
            case R.id.rl_setting_score:
                if (isFastClick()) return;
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            case R.id.rl_about_notice:
                if (isFastClick()) return;
                startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                break;
            case R.id.rl_test_google:
                if (isFastClick()) return;

                Log.e("afasf", "2");
                //记录已查看的隐私政策版本
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(requireActivity(), UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_setting_invited:
                if (isFastClick()) return;
                BFYMethod.openUrl(requireActivity(), UrlType.UrlTypeUserAgreement);
                break;

            // There is no fast-click guard here, since the reveal depends on counting quick taps.
            case R.id.cl_about:
                Log.e("afasf", "1");
                if (checkVersionTap()) {
                    tv_about_version.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public long lastClickTime;

    /**
     * Worked example: the first tap after a pause of 400 ms or more resets clickCount to 0, and
     * each following tap within 400 ms of the previous one adds one. The sixth quick tap brings
     * the count to 5, resets it and returns true. Math.abs also counts a backwards clock jump of
     * under 400 ms as a quick tap.
     */
    public final boolean checkVersionTap() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastClickTime) < 400) clickCount++;
        else clickCount = 0;
        lastClickTime = now;
        if (clickCount >= 5) {
            clickCount = 0;
            return true;
        }
        return false;
    }

    /**
     * Shared with lastClickTime across calls, and reset both on a slow tap and after a successful
     * reveal.
     */
    public int clickCount = 0;


}
