/*
 * Drives the fragment at tab index 3 through its click paths. Each case checks the intent read
 * with next(), the latest toast, stored preferences or a view's visibility. NFC hardware and
 * enabled state are set before the clicks that depend on them, and one case cycles the controller
 * through pause and resume after a change. Permission cases click first and then feed results
 * through answerPermission under request code 1033. The ad-material case writes into a shared
 * singleton and restores it in finally.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bx.xmsdk.bean.MaterialBean;
import com.vr9.cv62.tvl.bean.XiaoManUiBean;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.xiaoman.GameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class GeneralTest extends AppTest {
    /**
     * Granting both of these up front takes the path where no request is made.
     */
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Calls start() and returns tab(3); call it once per test and keep the reference, as each test
     * here does.
     */
    public GeneralFragment general() {
        start();
        return tab(3);
    }

    @Test
    public void rewardAdLeadsToTheNfcCheckAndDropsFastRepeats() {
        CardsTest.nfc(true);
        GeneralFragment general = general();
        // With NFC enabled, the first click is expected to open NFCActivity.
        click(general.btn_reward_ad);
        assertEquals(NFCActivity.class.getName(), next().getComponent().getClassName());

        ShadowNfcAdapter.setNfcHardwareExists(false);
        ShadowToast.reset();
        // Two clicks with no idle between them must leave exactly one toast, so the second is
        // dropped as a repeat.
        general.btn_reward_ad.performClick();
        general.btn_reward_ad.performClick();
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("抱歉您的手机暂不支持NFC功能！", toast());
    }

    @Test
    public void storagePermissionAlreadyGrantedToastsAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        click(general().rootView.findViewById(R.id.btn_request_permission));
        assertEquals("当前拥有存储权限 执行你要做的事", toast());
    }

    @Test
    public void storagePermissionRequestedThenGrantedOrRefused() {
        View button = general().rootView.findViewById(R.id.btn_request_permission);
        click(button);
        assertEquals("存储权限:申请存储权限", toast());
        // Both results granted produces the granted toast.
        answerPermission(1033, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals("当前拥有存储权限 执行你要做的事", toast());

        click(button);
        // One denial among the two results is enough for the refusal toast that points to
        // settings.
        answerPermission(1033, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals("请到设置-应用-权限管理中开启存储权限", toast());
    }

    @Test
    public void nfcButtonFollowsTheAdapterState() {
        ShadowNfcAdapter.setNfcHardwareExists(false);
        GeneralFragment general = general();
        click(general.btn_nfc);
        assertEquals("抱歉您的手机暂不支持NFC功能！", toast());
        // After the reset, the second click must still show a toast of its own, so this button
        // does not drop repeats the way the reward-ad button does.
        ShadowToast.reset();
        click(general.btn_nfc);
        assertEquals(1, ShadowToast.shownToastCount());

        ShadowNfcAdapter.setNfcHardwareExists(true);
        // Hardware present but NFC off: the click opens the system NFC settings, sets banAd and
        // shows a toast.
        CardsTest.nfc(false);
        click(general.btn_nfc);
        assertEquals(Settings.ACTION_NFC_SETTINGS, next().getAction());
        assertTrue(PreferenceUtil.getBoolean("banAd", false));
        assertEquals("请前往系统设置开启NFC功能！", toast());
        // A second click while NFC is still off starts nothing further.
        click(general.btn_nfc);
        assertNull(next());

        CardsTest.nfc(true);
        // After enabling NFC, the pause and resume come before the click that must now open
        // NFCActivity.
        controller.pause().resume();
        click(general.btn_nfc);
        assertEquals(NFCActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void imageAdShowsItsMaterialAndOpensTheGame() {
        MaterialBean bean = new MaterialBean();
        bean.materialPath = "file:///android_asset/none.png";
        bean.placeId = "place-7";
        bean.placeMaterialId = "pm-1";
        bean.materialId = "m-1";
        XiaoManUiBean.getInstance().materialBeans = Collections.singletonList(bean);
        try {
            GeneralFragment general = general();
            // The image view is visible only when material is present; compare
            // imageAdStaysHiddenWithoutMaterial.
            assertEquals(View.VISIBLE, general.iv_xm_ttzq.getVisibility());
            // An exposure log under XMSdk is expected as soon as the view is shown, before any
            // click.
            assertTrue(ShadowLog.getLogsForTag("XMSdk").get(0).msg.startsWith("exposure"));
            click(general.iv_xm_ttzq);
            // The click stores placeId under mPlaceId before GameActivity starts.
            assertEquals("place-7", PreferenceUtil.getString("mPlaceId", ""));
            Intent intent = next();
            assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
            // The game screen is built from the intent that was fired, so its content reflects
            // what the click passed.
            GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
            assertTrue(((TextView) game.findViewById(R.id.tv_content)).getText().toString().contains("place-7"));
        } finally {
            // The singleton outlives this test; clearing it keeps the material from showing up in
            // other tests.
            XiaoManUiBean.getInstance().materialBeans = null;
        }
    }

    @Test
    public void imageAdStaysHiddenWithoutMaterial() {
        assertEquals(View.GONE, general().iv_xm_ttzq.getVisibility());
    }
}
