/*
 * Records from the microphone into a file in the app's own storage. Every 200 ms it shows, in
 * decibels, the loudest amplitude since the last reading. initView sets up and starts the recorder
 * and the repeating update, and onDestroy removes the update before stopping and releasing the
 * recorder. If setup fails, the recorder stays null, no update is posted and a failure message is
 * shown.
 */
package com.vr9.cv62.tvl.toolbox;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * 分贝仪：用麦克风录音（录音文件存在应用自己的目录），每 200 毫秒显示一次当前分贝。
 */
public class SoundMeterActivity extends BaseActivity {
    @BindView(R.id.screen)
    public ImageView screen;
    public TextView tv_content;
    public MediaRecorder recorder;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reads recorder with no null check, so it is only posted after start has succeeded. Each run
     * schedules the next one 200 ms later.
     */
    public Runnable update = new Runnable() {
        @Override
        public void run() {
            tv_content.setText(getString(R.string.sound_db, toDb(recorder.getMaxAmplitude())));
            handler.postDelayed(this, 200);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initPage(getString(R.string.sound_meter), getString(R.string.sound_db, 0f));
        tv_content = findViewById(R.id.tv_content);
        // Falls back to internal app files when external app storage is unavailable.
        File file = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "sound_meter.3gp");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            handler.post(update);
        } catch (IOException | RuntimeException e) {
            if (recorder != null) recorder.release();
            recorder = null;
            tv_content.setText(R.string.sound_fail);
        }
    }

    /* 振幅（0–32767）换算成分贝，没有声音时为 0 */
    public static float toDb(int amplitude) {
        // Uses 20·log10 of the raw amplitude, not a calibrated sound level. An amplitude of 1000
        // gives 60, 32767 gives about 90.3, and 0 or 1 give 0.
        return amplitude > 1 ? (float) (20 * Math.log10(amplitude)) : 0;
    }

    @Override
    public void onDestroy() {
        // Removed first so the update cannot read a stopped or released recorder.
        handler.removeCallbacks(update);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 开始后立即停止时没有录到数据，stop 会抛出异常
            }
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) finish();
    }
}
