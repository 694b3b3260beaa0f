/*
 * Loads the address stored under the myUrl preference into an AgentWeb view that fills fl_content,
 * and copies each page's title into the header. The activity's pause, resume and destroy are
 * passed on to the AgentWeb web lifecycle. The back key steps back through the web history first.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * 工具页的网页工具：打开 myUrl 保存的地址，返回键先退网页历史，再关闭页面。
 */
public class UrlActivity extends BaseActivity {
    public AgentWeb agentWeb;

    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Bound before initPage, so initPage finds a listener already on iv_back and does not
        // replace it with a plain finish. The header arrow then also steps back through the web
        // history.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        initPage("", "");
        // The layout's text body is hidden because this page shows only the web view.
        findViewById(R.id.tv_content).setVisibility(View.GONE);
        TextView title = findViewById(R.id.tv_title);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.fl_content), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String text) {
                        title.setText(text);
                    }
                })
                .setMainFrameErrorView(R.layout.layout_web_error, View.NO_ID)
                .createAgentWeb()
                .ready()
                .go(PreferenceUtil.getString("myUrl", ""));
    }

    @Override
    public void onBackPressed() {
        // agentWeb.back() returns false when there is no earlier page to go back to, and only then
        // does the activity close.
        if (!agentWeb.back()) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
