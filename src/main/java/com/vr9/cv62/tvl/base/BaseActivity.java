/*
 * Common base for the activities. onCreate sets the layout from getLayout, binds ButterKnife views
 * and then calls initView, so subclasses can use bound fields and findViewById inside initView. It
 * also gives status-bar spacing, a shared title and body page setup, and passes permission results
 * on to PermissionUtil.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.vr9.cv62.tvl.R;

import helper.tools.app.core.util.PermissionUtil;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Kept from onCreate so that onDestroy can release the bindings.
     */
    public Unbinder unbinder;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /* 状态栏透明，用这个占位控件留出状态栏高度 */
    public void setStatusHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    /* activity_page 布局的通用页面：标题、正文，返回键没有绑定时关闭页面 */
    public void initPage(String title, String content) {
        setStatusHeight(findViewById(R.id.screen));
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        View back = findViewById(R.id.iv_back);
        // Sets finish only when the subclass has not already bound iv_back. A page that binds its
        // own back action before calling initPage keeps that action.
        if (!back.hasOnClickListeners()) back.setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework handling, only the request code and the grant results are passed on
        // to PermissionUtil.
        PermissionUtil.onRequestPermissionsResult(requestCode, grantResults);
    }
}
