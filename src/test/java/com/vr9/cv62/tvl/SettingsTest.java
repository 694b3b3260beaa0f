/*
 * Exercises the fragment at tab index 4. The update row shows a toast or opens the store,
 * depending on a remote latestVersion value. Other rows open text pages or agreement dialogs, a
 * privacy-policy marker clears once the policy is read, and a hidden version line appears after
 * rapid taps. Remote values are injected with BFYConfig.setOtherParamsForKey before the fragment
 * is built. Dialogs are read through ShadowAlertDialog.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {
    public SettingFragment settings() {
        start();
        return tab(4);
    }

    public View view(SettingFragment settings, int id) {
        return settings.rootView.findViewById(id);
    }

    public static String dialogTitle() {
        // Title of the most recently shown AlertDialog, so it must be read right after the click
        // that opens it.
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString();
    }

    @Test
    public void updateCheckSaysLatestWithoutANewerVersion() {
        SettingFragment settings = settings();
        // Without a latestVersion value the badge is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, settings.iv_new_update.getVisibility());
        click(view(settings, R.id.rl_about_update));
        // The toast uses a custom view, so its text is read from the android.R.id.message TextView
        // inside it.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("当前已是最新版本", message.getText().toString());
    }

    @Test
    public void newerVersionShowsTheBadgeAndOpensTheStore() {
        // 1.0.1 is newer than the 1.0.0 shown in the version line, which turns the badge on.
        BFYConfig.setOtherParamsForKey("latestVersion", "1.0.1");
        SettingFragment settings = settings();
        assertEquals(View.VISIBLE, settings.iv_new_update.getVisibility());
        click(view(settings, R.id.rl_about_update));
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link carries the application id.
        assertEquals("market://details?id=com.vr9.cv62.tvl", intent.getDataString());
    }

    /**
     * Shared check for text pages: the row opens the page, the page shows the title and the
     * content string resource, and the back arrow finishes it.
     */
    public void opensPage(int row, Class<? extends BaseActivity> page, String title, int content) {
        click(view(settings(), row));
        Intent intent = next();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        BaseActivity screen = Robolectric.buildActivity(page, intent).setup().get();
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(screen.getString(content), ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void contactUsShowsTheContactText() {
        opensPage(R.id.rl_setting_score, ContactUsActivity.class, "联系我们", R.string.contact_us_content);
    }

    @Test
    public void precautionsShowTheNfcNotes() {
        opensPage(R.id.rl_about_notice, PrecautionsActivity.class, "注意事项", R.string.precautions_content);
    }

    @Test
    public void privacyPolicyIsMarkedUntilItIsRead() {
        // A remote policy value not yet stored makes the marker visible. Opening the policy stores
        // "v2", and the marker is gone after the next resume.
        BFYConfig.setOtherParamsForKey("PrivacyPolicy", "v2");
        SettingFragment settings = settings();
        assertEquals(View.VISIBLE, settings.viewTag.getVisibility());
        click(view(settings, R.id.rl_test_google));
        assertEquals("隐私政策", dialogTitle());
        assertEquals("v2", PreferenceUtil.getString("PrivacyPolicy", ""));
        controller.pause().resume();
        assertEquals(View.GONE, settings.viewTag.getVisibility());
    }

    @Test
    public void userAgreementOpensItsPage() {
        click(view(settings(), R.id.rl_setting_invited));
        assertEquals("用户协议", dialogTitle());
    }

    @Test
    public void versionLineAppearsAfterSixQuickTapsOnly() throws InterruptedException {
        SettingFragment settings = settings();
        assertEquals("NFC门禁卡助手", settings.tv_about_title_en.getText().toString());
        // The text is set up front; taps only change its visibility.
        assertEquals("Version 1.0.0 / 1.0.0", settings.tv_about_version.getText().toString());
        View about = view(settings, R.id.cl_about);
        // Five taps, a 450 ms real pause, then five more leave the line hidden: the pause breaks
        // the streak, so ten taps in total are not enough.
        tap(about, 5);
        Thread.sleep(450);
        tap(about, 5);
        assertEquals(View.INVISIBLE, settings.tv_about_version.getVisibility());
        // The sixth tap of an unbroken streak reveals it.
        tap(about, 1);
        assertEquals(View.VISIBLE, settings.tv_about_version.getVisibility());
    }

    public static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
            // Idle after each tap so the click's posted work runs before the next tap.
            idle();
        }
    }
}
