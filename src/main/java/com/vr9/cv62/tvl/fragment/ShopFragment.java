/*
 * Shows one web page inside the shop tab through AgentWeb, hosted in the ll_web container.
 * finishCreateView builds the AgentWeb once and loads homeUrl. The chrome client then updates the
 * header title and remembers the first usable page title. It shows the close button only on other
 * pages, where a tap steps back in the history. The pause, resume and destroy callbacks pass on to
 * AgentWeb's web lifecycle, and each one is skipped if AgentWeb was never built.
 */
package com.vr9.cv62.tvl.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

/**
 * 商城
 */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.ll_web)
    public LinearLayout ll_web;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.tv_web_title)
    public TextView tv_web_title;

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    /**
     * Holds the first page title seen that does not contain www; the empty string means no title
     * has been captured yet.
     */
    public String title = "";

    public AgentWeb agentWeb;
    /**
     * Loaded once by go() when the view is created.
     */
    public String homeUrl =
        "https://m.tb.cn/h.fUhMYwp";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);

        // ll_web must already be bound at this point. The web view matches its parent in both
        // directions.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//将agentweb放进自己的布局里面
            .useDefaultIndicator()//使用默认的进度条
            .setWebChromeClient(webChromeClient)//辅助webview处理各种事件
            .setMainFrameErrorView(R.layout.layout_web_error, View.NO_ID)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//是否开始第三方应用跳转(DISALLOW表示禁止)
            .interceptUnkownUrl()//拦截未知的Url
            .createAgentWeb()//创建AgentWeb
            .ready()//启动AgentWeb
            .go(homeUrl);//打开一个连接


        // Steps back one page only when the web view has history; otherwise the tap does nothing.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.back();
                }

            }
        });
    }

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            //web  html js console.log()  回掉函数.
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Example: a first title Shop is stored. A later page titled Item then shows the close
            // button, and going back to a page titled Shop hides it again. A first title that
            // contains www is skipped, so the capture waits for the next title.
            if (ShopFragment.this.title.equals("") && !title.contains("www")) {
                ShopFragment.this.title = title;
            }
            // tv_web_title is null once the binding has been cleared, so a title that arrives
            // after the view is gone is ignored.
            if (tv_web_title != null) {
                tv_web_title.setText(title);
                if (title.equals(ShopFragment.this.title)) {
                    iv_close.setVisibility(View.INVISIBLE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }


    };

    @Override
    public void onPause() {
        super.onPause();
        // agentWeb stays null until finishCreateView runs, so the forward is skipped if the view
        // was never created.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agentWeb != null && agentWeb.getWebLifeCycle() != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }
}
