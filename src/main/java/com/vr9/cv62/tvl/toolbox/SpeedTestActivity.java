/*
 * Measures download speed by fetching a whole file and shows the result on the page. initView
 * reads the intent's name and the saved address and sets the waiting text. It then starts a worker
 * thread that calls measure and posts the formatted speed back through runOnUiThread, because
 * views may only be touched on the main thread. measure is static and shares no state with the
 * activity.
 */
package com.vr9.cv62.tvl.toolbox;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * WiFi 测速：在工作线程下载测试文件，显示测得的下载速度。测试文件地址是设置项 speedTestUrl。
 */
public class SpeedTestActivity extends BaseActivity {
    /**
     * Used when no speedTestUrl preference has been saved.
     */
    public static final String DEFAULT_URL = "https://speed.cloudflare.com/__down?bytes=10000000";
    public TextView tv_content;
    public String name;

    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        initPage(getString(R.string.speed_test), getString(R.string.speed_testing, name));
        tv_content = findViewById(R.id.tv_content);
        String url = PreferenceUtil.getString("speedTestUrl", DEFAULT_URL);
        // The network read blocks, so it must stay off the main thread.
        new Thread(() -> {
            String speed = measure(url);
            runOnUiThread(() -> tv_content.setText(getString(R.string.speed_result, name, speed)));
        }).start();
    }

    /* 下载整个文件，按字节数和用时算出速度；失败时返回 "测速失败" */
    public static String measure(String address) {
        try {
            // The clock starts before the connection opens, so the measured time includes
            // connection setup as well as the transfer.
            long start = SystemClock.elapsedRealtimeNanos();
            URLConnection connection = new URL(address).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            long bytes = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Only the byte count is kept; each buffer is overwritten and discarded until read
                // returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; ) bytes += n;
            }
            // Clamped to at least 1 nanosecond so an elapsed time of zero cannot divide by zero.
            double seconds = Math.max(SystemClock.elapsedRealtimeNanos() - start, 1) / 1e9;
            double kb = bytes / 1024.0 / seconds;
            // Example: 10,000,000 bytes in 2 s gives 9765.6 / 2 = 4882.8 KB/s, which is at least
            // 1024, so it shows "4.77 MB/s". Locale.US keeps a dot as the decimal separator.
            return kb >= 1024 ? String.format(Locale.US, "%.2f MB/s", kb / 1024) : String.format(Locale.US, "%.1f KB/s", kb);
        } catch (IOException e) {
            return "测速失败";
        }
    }
}
