/*
 * Exercises the card list on the home tab: loading saved cards, reading a tag into a new card, the
 * card dialog, deleting, the unlock guide, the checks made when adding without NFC, and event-bus
 * refresh. Cards are written straight to the LitePal database before start, so the fragment loads
 * them when it is created. NFC presence and state are set through Robolectric shadows before the
 * screen is built.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.CardBean;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import module.nfc.app.core.util.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.List;

public class CardsTest extends AppTest {
    public static void nfc(boolean enabled) {
        // The feature flag is set first because getDefaultAdapter only returns an adapter when the
        // NFC feature is present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(enabled);
    }

    public static void saveCard(String nameId, String name) {
        CardBean card = new CardBean();
        card.nameId = nameId;
        card.name = name;
        // Writes the row straight to the database, bypassing any screen.
        card.save();
    }

    public HomeFragment home() {
        start();
        return (HomeFragment) activity.fragments[0];
    }

    public static View item(HomeFragment home, int position) {
        // Only works for rows already laid out; otherwise the lookup returns null and this throws.
        return home.rv_card.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsSavedCardsAndShowsTipsWhenEmpty() {
        // With an empty database the tips image is visible.
        assertEquals(View.VISIBLE, home().iv_tips.getVisibility());
        // Finishing and starting again rebuilds the fragment, so it reads the cards saved in
        // between.
        finish();
        saveCard("A1", "门禁卡1");
        saveCard("B2", "门禁卡2");
        HomeFragment home = home();
        assertEquals(View.GONE, home.iv_tips.getVisibility());
        assertEquals(2, home.rv_card.getAdapter().getItemCount());
    }

    @Test
    public void readsATagInNfcActivityAndTheListReloads() {
        nfc(true);
        HomeFragment home = home();
        // With NFC on, the add button starts NFCActivity, and next() returns that intent.
        click(home.rootView.findViewById(R.id.cl_add));
        Intent intent = next();
        assertEquals(NFCActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the started intent itself, so the reader is built from it
        // here.
        ActivityController<NFCActivity> reader = Robolectric.buildActivity(NFCActivity.class, intent).setup();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(reader.get());
        // The reader must be the activity registered with the NFC adapter for tags to reach it.
        assertEquals(reader.get(), ((ShadowNfcAdapter) shadowOf(adapter)).getEnabledActivity());

        // The mock tag's id bytes become the card's nameId, checked against the expected hex text
        // below.
        Tag tag = Tag.createMockTag(new byte[]{0x0A, 0x1B, 0x2C, 0x3D}, new int[0], new Bundle[0], 0L);
        // Delivered as a discovered tag; after idling, the reader has finished and saved the card.
        reader.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        idle();
        assertTrue(reader.get().isFinishing());
        List<CardBean> cards = LitePal.findAll(CardBean.class);
        assertEquals("0A1B2C3D", cards.get(0).nameId);
        // The home list shows the new card without being restarted.
        assertEquals(1, home.rv_card.getAdapter().getItemCount());
        assertEquals(View.GONE, home.iv_tips.getVisibility());
        reader.pause().stop().destroy();
    }

    @Test
    public void tappingACardOpensItsDialogThroughMainActivity() {
        nfc(true);
        saveCard("0A1B", "门禁卡1");
        HomeFragment home = home();
        click(item(home, 0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("门禁卡1", shadowOf(dialog).getTitle().toString());
        // MainActivity's flag follows the dialog as it is shown and dismissed.
        assertTrue(activity.cardDialogShowing);
        dialog.dismiss();
        // A dialog's dismiss callback arrives through a message, so the looper must run before the
        // flag turns false.
        idle();
        assertFalse(activity.cardDialogShowing);
    }

    @Test
    public void deletingACardRemovesItsRowsByParameter() {
        // Two rows share an id containing an apostrophe; deleting one must remove both, which only
        // works when the id is passed as a query parameter rather than pasted into the SQL text.
        saveCard("it's", "门禁卡1");
        saveCard("it's", "门禁卡1 副本");
        saveCard("C3", "门禁卡2");
        HomeFragment home = home();
        // Deleting row 0 removes both rows with that id, leaving only C3.
        click(item(home, 0).findViewById(R.id.tv_delete));
        List<CardBean> cards = LitePal.findAll(CardBean.class);
        assertEquals(1, cards.size());
        assertEquals("C3", cards.get(0).nameId);
        assertEquals(1, home.rv_card.getAdapter().getItemCount());
        click(item(home, 0).findViewById(R.id.tv_delete));
        // Deleting the last card brings the tips back.
        assertEquals(View.VISIBLE, home.iv_tips.getVisibility());
    }

    @Test
    public void rewardUnlocksTheGuideForGood() {
        HomeFragment home = home();
        assertEquals(View.VISIBLE, home.cl_guide.getVisibility());
        // The reward is posted to the main looper, and click idles, so the success handler has run
        // before the asserts.
        click(home.tv_ad);
        assertEquals(View.GONE, home.cl_guide.getVisibility());
        assertEquals("解锁成功", toast());
        // A fresh start still hides the guide, so the unlock is stored, not just kept on screen.
        finish();
        assertEquals(View.GONE, home().cl_guide.getVisibility());
    }

    @Test
    public void guideNeverShowsInTenseCityOrRestrictedMode() {
        // Both the tense-city flag and the restrictedMode value "1" hide the guide.
        BFYConfig.setTenseCity(true);
        assertEquals(View.GONE, home().cl_guide.getVisibility());
        finish();
        BFYConfig.setTenseCity(false);
        // tenseCity is turned off first, so only restricted mode explains the hidden guide.
        BFYConfig.setOtherParamsForKey("restrictedMode", "1");
        assertEquals(View.GONE, home().cl_guide.getVisibility());
    }

    @Test
    public void withoutNfcHardwareAddingOnlyToasts() {
        // Without NFC hardware, adding only shows a toast and starts no activity.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        HomeFragment home = home();
        click(home.rootView.findViewById(R.id.cl_add));
        assertEquals("抱歉您的手机暂不支持NFC功能！", toast());
        assertNull(next());
    }

    @Test
    public void nfcOffOpensSettingsOncePerResume() {
        nfc(false);
        HomeFragment home = home();
        View add = home.rootView.findViewById(R.id.cl_add);
        click(add);
        // The first tap opens NFC settings and also sets the banAd preference.
        assertEquals(Settings.ACTION_NFC_SETTINGS, next().getAction());
        assertTrue(PreferenceUtil.getBoolean("banAd", false));
        assertEquals("该功能需开启手机NFC功能！", toast());
        // A second tap before a resume opens nothing; after pause and resume, the next tap opens
        // settings again.
        click(add);
        assertNull(next());
        controller.pause().resume();
        click(add);
        assertEquals(Settings.ACTION_NFC_SETTINGS, next().getAction());
    }

    @Test
    public void nfcOffInRestrictedModeShowsTheTipOnceThenToasts() {
        nfc(false);
        BFYConfig.setOtherParamsForKey("restrictedMode", "1");
        HomeFragment home = home();
        View add = home.rootView.findViewById(R.id.cl_add);
        click(add);
        // Restricted mode shows the tip dialog instead of opening settings; after it closes, the
        // next tap only shows a toast.
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        assertNull(next());
        ShadowAlertDialog.getLatestDialog().dismiss();
        click(add);
        assertEquals("请前往系统设置页面开启NFC功能！", toast());
        assertNull(next());
    }

    @Test
    public void busReachesOnlyLiveCardLists() {
        HomeFragment home = home();
        saveCard("D4", "门禁卡1");
        // A type 2 event leaves the list alone, so the card saved after start stays unlisted until
        // a type 3 event reloads it.
        EventBus.getDefault().post(new MessageEvent(2));
        assertEquals(0, home.rv_card.getAdapter().getItemCount());
        EventBus.getDefault().post(new MessageEvent(3));
        assertEquals(1, home.rv_card.getAdapter().getItemCount());
        finish();
        // Cleared so the @After teardown does not destroy the activity a second time.
        controller = null;
        // The destroyed fragment must have left the bus; the post afterwards must then reach no
        // subscriber and not throw.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(MessageEvent.class));
        EventBus.getDefault().post(new MessageEvent(3));
    }
}
