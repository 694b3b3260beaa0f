/*
 * Builds a text field and a start button in code inside fl_content. It also adds a full-screen
 * LedView laid over the whole content area, hidden until start. Start hands the trimmed text to
 * the view, resets its offset and shows it; tapping the view hides it again. While visible, the
 * view redraws every animation frame and moves the text left each time.
 */
package com.vr9.cv62.tvl.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * LED 屏：输入文字后点开始，文字以明亮的大字在黑色全屏上滚动；点一下全屏退出。
 */
public class LedInputActivity extends BaseActivity {
    public EditText et_text;
    public Button btn_start;
    public LedView ledView;

    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initPage(getString(R.string.led), getString(R.string.led_tip));
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        et_text = new EditText(this);
        et_text.setHint(R.string.led_tip);
        btn_start = new Button(this);
        btn_start.setText(R.string.start);
        box.addView(et_text);
        box.addView(btn_start);
        ((ViewGroup) findViewById(R.id.fl_content)).addView(box);
        ledView = new LedView(this);
        ledView.setVisibility(View.GONE);
        ledView.setOnClickListener(v -> ledView.setVisibility(View.GONE));
        ((ViewGroup) findViewById(android.R.id.content)).addView(ledView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        btn_start.setOnClickListener(v -> {
            String text = et_text.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.led_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            ledView.text = text;
            // Float.MAX_VALUE is larger than any width, so the next onDraw starts the text at the
            // right edge instead of continuing the last scroll.
            ledView.offset = Float.MAX_VALUE;
            ledView.setVisibility(View.VISIBLE);
        });
    }

    public static class LedView extends View {
        public String text = "";
        /* 文字左端的位置，每帧左移，移出屏幕后从右边重新进入 */
        public float offset = Float.MAX_VALUE;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public LedView(Context context) {
            super(context);
            paint.setColor(0xFFFFEB3B);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.BLACK);
            // Text size follows the view height, so a view 1200 px tall gets 400 px text.
            paint.setTextSize(getHeight() / 3f);
            // Moves the text back to the right edge once it has fully left on the left side. With
            // a 1080 px width and 500 px of text, the reset happens when offset drops below -500.
            if (offset > getWidth() || offset < -paint.measureText(text)) offset = getWidth();
            canvas.drawText(text, offset, (getHeight() + paint.getTextSize() * 0.7f) / 2, paint);
            offset -= 8;
            // Asks for the next frame from inside onDraw, so the loop stops once the view is
            // hidden and no longer drawn. At 8 px per frame, a 1080 px screen takes 135 frames to
            // cross.
            postInvalidateOnAnimation();
        }
    }
}
