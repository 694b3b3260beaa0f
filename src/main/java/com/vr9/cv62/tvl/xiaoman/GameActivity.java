/*
 * Shows a page with a fixed title and a line built from the saved mPlaceId preference, which has
 * an empty default; it does nothing else.
 */
package com.vr9.cv62.tvl.xiaoman;

import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * 小满广告的落地页。广告页面本身不重建：只显示点开的广告位。
 */
public class GameActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initPage(getString(R.string.xiaoman_title), getString(R.string.xiaoman_place, PreferenceUtil.getString("mPlaceId", "")));
    }
}
