/*
 * Turns accelerometer readings into two tilt angles, draws them as a bubble in a custom view and
 * writes them as text. initView adds a SpiritView to the layout's container, then registers an
 * accelerometer listener at UI rate. Each reading computes both angles, passes them to the view
 * through setTilt, which stores them and requests a redraw, and updates the text. onDestroy
 * unregisters the listener, so it must stay paired with the registration made in initView.
 */
package com.vr9.cv62.tvl.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * 水平仪：气泡随加速度计的倾斜移动，显示左右、前后两个倾角。
 */
public class SpiritActivity extends BaseActivity {
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    public SpiritView spiritView;
    public TextView tv_content;

    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows zero angles until the first sensor reading arrives.
        initPage(getString(R.string.spirit), getString(R.string.spirit_angles, 0f, 0f));
        tv_content = findViewById(R.id.tv_content);
        spiritView = new SpiritView(this);
        ((ViewGroup) findViewById(R.id.fl_content)).addView(spiritView);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // 倾角：x、y 方向的重力分量相对 z 的角度
                float angleX = (float) Math.toDegrees(Math.atan2(event.values[0], event.values[2]));
                // Example: values (0, 4.9, 8.5) give atan2(4.9, 8.5), about 30° for angleY, and 0°
                // for angleX.
                float angleY = (float) Math.toDegrees(Math.atan2(event.values[1], event.values[2]));
                spiritView.setTilt(angleX, angleY);
                tv_content.setText(getString(R.string.spirit_angles, angleX, angleY));
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // The listener keeps firing until onDestroy unregisters it.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sensorManager is only set in initView, so it is checked before unregistering.
        if (sensorManager != null) sensorManager.unregisterListener(sensorListener);
    }

    /**
     * Draws a dial with crosshairs and a bubble placed from the last angles passed to setTilt; it
     * holds no sensor state of its own.
     */
    public static class SpiritView extends View {
        public float angleX, angleY;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SpiritView(Context context) {
            super(context);
        }

        public void setTilt(float angleX, float angleY) {
            this.angleX = angleX;
            this.angleY = angleY;
            // invalidate only schedules onDraw, so several readings between frames result in one
            // redraw.
            invalidate();
        }

        /* 气泡偏离中心的距离：倾角 90 度时到达边缘，偏向较高的一侧 */
        public float offset(float angle, float radius) {
            // Linear in the angle and clamped to ±1 radius. With radius 100, 45° gives 50, 120°
            // gives 100 and -30° gives about -33.3.
            return Math.max(-1, Math.min(1, angle / 90)) * radius;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dial radius is 80% of the smaller half-size, so the circle fits inside the view
            // with a margin.
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
            paint.setColor(0xFF2E7D32);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawLine(cx - r, cy, cx + r, cy, paint);
            canvas.drawLine(cx, cy - r, cx, cy + r, paint);
            paint.setColor(0xFFFFF176);
            // The centre moves at most 0.8r, and the bubble's radius is r/5, so at full tilt it
            // just touches the dial edge. Y is subtracted because screen y grows downward, so a
            // positive angleY moves the bubble up.
            canvas.drawCircle(cx + offset(angleX, r * 0.8f), cy - offset(angleY, r * 0.8f), r / 5, paint);
        }
    }
}
