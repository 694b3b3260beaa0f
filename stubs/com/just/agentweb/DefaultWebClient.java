/*
 * Replacement for AgentWeb's web client (not served): http(s) pages load in the web view; other
 * schemes open another app unless DISALLOW, and are dropped when none answers and unknown URLs are
 * intercepted; a main-frame error shows the error view.
 */
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, DISALLOW }

    public AgentWeb agentWeb;
    public OpenOtherPageWays openOtherPageWays;
    public boolean interceptUnknownUrl;

    public DefaultWebClient(AgentWeb agentWeb, OpenOtherPageWays openOtherPageWays, boolean interceptUnknownUrl) {
        this.agentWeb = agentWeb;
        this.openOtherPageWays = openOtherPageWays;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) return false;
        if (openOtherPageWays == OpenOtherPageWays.DISALLOW) return true;
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
            return true;
        } catch (ActivityNotFoundException e) {
            return interceptUnknownUrl;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        agentWeb.showError(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) agentWeb.showError(true);
    }
}
