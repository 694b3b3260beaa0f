/*
 * Robolectric tests of the app's web pages, run after AppTest's start(). The shop tab's web view
 * must sit in ll_web and load homeUrl. Titles the chrome client reports set the shop's title bar
 * and close button. The tools tab's huilv entry must open UrlActivity, whose back button walks the
 * web history before finishing.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.vr9.cv62.tvl.fragment.ShopFragment;
import com.vr9.cv62.tvl.fragment.ToolFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends AppTest {
    @Test
    public void shopLoadsItsPageInTheWebArea() {
        start();
        ShopFragment shop = tab(2);
        WebView web = shop.agentWeb.getWebCreator().getWebView();
        assertEquals(shop.ll_web, web.getParent());
        // Robolectric's shadow only records loadUrl and fetches nothing, so this checks which
        // address was asked for, not that a page arrived.
        assertEquals(shop.homeUrl, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shopTitleAndCloseFollowTheStartPage() {
        start();
        ShopFragment shop = tab(2);
        WebView web = shop.agentWeb.getWebCreator().getWebView();
        ShadowWebView shadow = shadowOf(web);
        // Titles are passed straight to the fragment's chrome client as if the page had reported
        // them. The close button must hide only for the "淘宝" title and show for a URL-like title
        // or any other.
        shop.webChromeClient.onReceivedTitle(web, "www.tb.cn");
        assertEquals(View.VISIBLE, shop.iv_close.getVisibility());
        shop.webChromeClient.onReceivedTitle(web, "淘宝");
        assertEquals("淘宝", shop.tv_web_title.getText().toString());
        assertEquals(View.INVISIBLE, shop.iv_close.getVisibility());
        shop.webChromeClient.onReceivedTitle(web, "商品详情");
        assertEquals(View.VISIBLE, shop.iv_close.getVisibility());

        // The shadow counts goBack calls: 0 with no history and then 1 shows that close steps back
        // only when canGoBack is true.
        shadow.setCanGoBack(false);
        click(shop.iv_close);
        assertEquals(0, shadow.getGoBackInvocations());
        shadow.setCanGoBack(true);
        click(shop.iv_close);
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void webToolOpensItsAddressInUrlActivity() {
        start();
        ToolFragment tools = tab(1);
        // rmb must be hidden before anything is tapped.
        assertEquals(View.GONE, tools.rmb.getVisibility());
        click(tools.rootView.findViewById(R.id.huilv));
        Intent intent = next();
        assertEquals(UrlActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real UrlActivity so its web view and its load can
        // be checked.
        ActivityController<UrlActivity> page = Robolectric.buildActivity(UrlActivity.class, intent).setup();
        WebView web = page.get().agentWeb.getWebView();
        assertEquals("https://www.usd-cny.com/waihuijisuanqi.htm", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "汇率计算器");
        assertEquals("汇率计算器", ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());

        // Back must step through the web history while there is one, and finish the activity only
        // once canGoBack is false.
        shadowOf(web).setCanGoBack(true);
        page.get().findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.get().isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.get().findViewById(R.id.iv_back).performClick();
        assertTrue(page.get().isFinishing());
        // Runs the rest of the lifecycle so the activity's teardown code also runs under the test.
        page.pause().stop().destroy();
    }
}
