/*
 * Replacement for AgentWeb (not served): the builder chain over a real WebView placed in the given
 * parent. The web view's creator and lifecycle are this object itself.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public WebView webView;
    public View errorView;

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        public Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public boolean indicator;
        public WebChromeClient webChromeClient = new WebChromeClient();
        public int errorLayout = -1;
        public int errorClickId = View.NO_ID;
        public SecurityType securityType = SecurityType.DEFAULT_CHECK;
        public DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.DERECT;
        public boolean interceptUnknownUrl;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /* clickId -1: a tap anywhere on the error view reloads the page. */
        public Builder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        /**
         * createAgentWeb and ready hand back the same builder in this stub, where the library
         * returns a PreAgentWeb step object; here go alone builds the web view and loads the URL.
         */
        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            AgentWeb agentWeb = new AgentWeb(this);
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    public AgentWeb(Builder builder) {
        webView = new WebView(builder.activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(builder.securityType != SecurityType.STRICT_CHECK);
        if (builder.indicator) {
            ProgressBar bar = new ProgressBar(builder.activity, null, android.R.attr.progressBarStyleHorizontal);
            builder.parent.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
            builder.webChromeClient.indicator = bar;
        }
        builder.parent.addView(webView, builder.layoutParams);
        webView.setWebChromeClient(builder.webChromeClient);
        webView.setWebViewClient(new DefaultWebClient(this, builder.openOtherPageWays, builder.interceptUnknownUrl));
        if (builder.errorLayout != -1) {
            errorView = LayoutInflater.from(builder.activity).inflate(builder.errorLayout, builder.parent, false);
            errorView.setVisibility(View.GONE);
            builder.parent.addView(errorView);
            View reload = builder.errorClickId == View.NO_ID ? errorView : errorView.findViewById(builder.errorClickId);
            reload.setOnClickListener(v -> webView.reload());
        }
    }

    public void showError(boolean show) {
        if (errorView == null) return;
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        webView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns this object in this stub, where the library returns a separate WebCreator;
     * getWebLifeCycle likewise returns this object instead of a WebLifeCycle.
     */
    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    /* Steps back through the history; false when there is none. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }
}
