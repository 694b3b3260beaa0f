/*
 * Draws a millimetre ruler down the left edge of a view placed in fl_content. Ticks are spaced by
 * the physical pixel density that the display reports.
 */
package com.vr9.cv62.tvl.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * 尺子：按屏幕真实密度（xdpi）沿屏幕左边画毫米刻度，每厘米标数字。
 */
public class RulerActivity extends BaseActivity {
    public RulerView rulerView;

    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initPage(getString(R.string.ruler), getString(R.string.ruler_tip));
        rulerView = new RulerView(this);
        ((ViewGroup) findViewById(R.id.fl_content)).addView(rulerView);
    }

    public static class RulerView extends View {
        /* 每毫米的像素数 */
        public float pxPerMm;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public RulerView(Context context) {
            super(context);
            // 25.4 mm per inch turns dots per inch into pixels per millimetre, so 420 xdpi gives
            // about 16.5 px per mm. xdpi is the horizontal density, used here for vertical
            // spacing.
            pxPerMm = context.getResources().getDisplayMetrics().xdpi / 25.4f;
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(2);
            paint.setTextSize(pxPerMm * 3);
            setBackgroundColor(0xFFFFF3C4);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth();
            // Loops while the tick still fits in the height, so a 1600 px view at 16.5 px per mm
            // draws marks 0 to 96.
            for (int mm = 0; mm * pxPerMm <= getHeight(); mm++) {
                float y = mm * pxPerMm;
                float length = mm % 10 == 0 ? width / 4 : mm % 5 == 0 ? width / 6 : width / 10;
                canvas.drawLine(0, y, length, y, paint);
                // The label is the centimetre count, placed one millimetre right of and below its
                // tick.
                if (mm % 10 == 0) canvas.drawText(String.valueOf(mm / 10), length + pxPerMm, y + pxPerMm, paint);
            }
        }
    }
}
