/*
 * Shows a static precautions page by putting string resources into the shared activity_page
 * layout's title and body through initPage.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;

public class PrecautionsActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initPage(getString(R.string.precautions), getString(R.string.precautions_content));
    }
}
