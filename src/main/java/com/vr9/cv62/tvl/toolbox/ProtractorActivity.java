/*
 * Shows the back camera preview in fl_content with a ProtractorView drawn over it, and puts the
 * measured angle in the page's body text. The camera opens when the preview surface is created and
 * is released when the surface is destroyed. If opening fails, camera stays null and only the dial
 * shows. The view turns each touch into an angle around the dial's centre and writes the rounded
 * value to the label.
 */
package com.vr9.cv62.tvl.toolbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import java.io.IOException;

/**
 * 量角器：相机预览上画半圆刻度，拖动指针量角度。
 */
public class ProtractorActivity extends BaseActivity implements SurfaceHolder.Callback {
    public Camera camera;
    public ProtractorView protractorView;

    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The starting body text matches the view's starting angle of 90.
        initPage(getString(R.string.protractor), "90°");
        ViewGroup content = findViewById(R.id.fl_content);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        content.addView(preview);
        protractorView = new ProtractorView(this);
        protractorView.label = findViewById(R.id.tv_content);
        content.addView(protractorView);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Releases a camera opened before the failure, so it is not held while the page stays
            // open.
            if (camera != null) camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public static class ProtractorView extends View {
        /* 指针角度，0–180 度，0 指向右边 */
        public float angle = 90;
        /**
         * Dial centre and radius, set in onSizeChanged. A 1000×1600 view gives a centre of (500,
         * 960) and a radius of 450.
         */
        public float cx, cy, r;
        public TextView label;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ProtractorView(Context context) {
            super(context);
            paint.setColor(0xFF2F6BFF);
            paint.setStrokeWidth(3);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            cx = w / 2f;
            cy = h * 0.6f;
            r = Math.min(cx, cy) * 0.9f;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Screen y grows downward, so cy minus y makes points above the centre positive. A
            // touch straight above the centre gives 90 and one to its right gives 0.
            double degrees = Math.toDegrees(Math.atan2(cy - event.getY(), event.getX() - cx));
            // Below the baseline atan2 is negative. From 0 down to -90 it clamps to 0; past -90,
            // on the left side, it clamps to 180, so a touch just below the left end reads 180.
            angle = (float) (degrees < -90 ? 180 : Math.max(0, degrees));
            label.setText(Math.round(angle) + "°");
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 180, 180, false, paint);
            canvas.drawLine(cx - r, cy, cx + r, cy, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(r / 12);
            paint.setTextAlign(Paint.Align.CENTER);
            // One tick per degree. Every 10th is longest (r/10), every 5th is medium (r/16) and
            // the rest are r/30. Every 30th also gets its number inside the arc at four fifths of
            // r.
            for (int degree = 0; degree <= 180; degree++) {
                double a = Math.toRadians(degree);
                float length = degree % 10 == 0 ? r / 10 : degree % 5 == 0 ? r / 16 : r / 30;
                float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
                canvas.drawLine(cx + r * cos, cy - r * sin, cx + (r - length) * cos, cy - (r - length) * sin, paint);
                if (degree % 30 == 0) canvas.drawText(String.valueOf(degree), cx + (r - r / 5) * cos, cy - (r - r / 5) * sin, paint);
            }
            paint.setColor(Color.RED);
            double a = Math.toRadians(angle);
            canvas.drawLine(cx, cy, cx + r * (float) Math.cos(a), cy - r * (float) Math.sin(a), paint);
            // Restores the dial colour, because the same paint draws the next frame's scale.
            paint.setColor(0xFF2F6BFF);
        }
    }
}
