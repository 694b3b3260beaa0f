/*
 * Launches the main screen through AppTest, prints its visible texts, writes a PNG of the window
 * and then switches to each tab to check that one of its views is shown. AppTest.tab clicks a tab
 * view and returns the fragment at the same index. The asserts therefore also check that tab ids
 * and fragments line up by index.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.ShopFragment;
import com.vr9.cv62.tvl.fragment.ToolFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -q test -Dtest=AppStartTest): launches MainActivity, prints the texts on
 * its screen, writes target/screenshot.png, then taps each of the five tabs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {
    @Test
    public void startsAndShowsEachTab() throws Exception {
        start();
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("MainActivity shows:" + texts);
        // NATIVE graphics mode makes Robolectric draw real pixels, so the bitmap holds the
        // rendered screen. The target directory must already exist, as it does under a Maven
        // build.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "screenshot.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Tab 0 is not clicked, since it is checked as the starting tab.
        assertTrue(((HomeFragment) activity.fragments[0]).rv_card.isShown());
        assertTrue(this.<ToolFragment>tab(1).rc_measure.isShown());
        assertTrue(this.<ShopFragment>tab(2).ll_web.isShown());
        assertTrue(this.<GeneralFragment>tab(3).btn_nfc.isShown());
        assertTrue(this.<SettingFragment>tab(4).tv_about_title_en.isShown());
        // After the last tap, current is 4 and the second fragment is hidden rather than removed,
        // so switching tabs hides the previous fragment.
        assertEquals(4, activity.current);
        assertTrue(activity.fragments[1].isHidden());
    }

    public static void collectTexts(View view, StringBuilder out) {
        // isShown also checks ancestors, so a hidden branch is skipped as a whole. Each non-empty
        // text is appended as " [text]".
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
