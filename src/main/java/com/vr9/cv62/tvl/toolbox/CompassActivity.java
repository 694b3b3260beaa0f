/*
 * Shows a compass: initView registers a listener for the orientation sensor at the game rate. Each
 * reading's first value, the azimuth in degrees, is stored in azimuth and passed to
 * chaosCompassView.setVal. onDestroy unregisters that listener, and the back icon closes the
 * screen.
 */
package com.vr9.cv62.tvl.toolbox;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.toolbox.view.Compass.ChaosCompassView;

public class CompassActivity extends BaseActivity {

    public float azimuth;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    @BindView(R.id.screen)
    public ImageView screen;
    @BindView(R.id.chaosCompassView)
    public ChaosCompassView chaosCompassView;

    @Override
    public int getLayout() {
        return R.layout.activity_compass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 为状态栏留出高度
        setStatusHeight(screen);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                // Runs for every sensor event and passes each reading straight to the view, with
                // no smoothing or filtering.
                azimuth = sensorEvent.values[0];
                chaosCompassView.setVal(azimuth);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because sensorManager is assigned only in initView.
        if (sensorManager != null)
            sensorManager.unregisterListener(sensorListener);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is wired to this handler through @OnClick, and it closes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
