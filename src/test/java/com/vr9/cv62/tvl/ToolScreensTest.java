/*
 * Builds each tool activity directly, without the tab, and checks what it computes from device
 * inputs. The ruler uses screen density, the sound meter microphone amplitude, the protractor
 * touch points and the spirit level accelerometer values. The speed test uses a local HTTP
 * download and the LED typed text. Fake inputs come from Robolectric shadows, a shadow subclass of
 * the recorder and a JDK HttpServer on the loopback address. Shown text is read from
 * R.id.tv_content through content(). The sensor and recorder cases drive the controller to destroy
 * to check that listeners and the recorder are given back.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.toolbox.LedInputActivity;
import com.vr9.cv62.tvl.toolbox.ProtractorActivity;
import com.vr9.cv62.tvl.toolbox.RulerActivity;
import com.vr9.cv62.tvl.toolbox.SoundMeterActivity;
import com.vr9.cv62.tvl.toolbox.SpeedTestActivity;
import com.vr9.cv62.tvl.toolbox.SpiritActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

public class ToolScreensTest extends AppTest {
    /* the microphone: a recorder whose level is a steady amplitude of 1000 */
    @Implements(MediaRecorder.class)
    public static class SteadyRecorder extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            return 1000;
        }
    }

    public static String content(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void rulerDrawsMillimetresFromTheRealDensity() {
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class).setup().get();
        // There are 25.4 mm per inch, so pixels per millimetre is xdpi / 25.4; the tolerance
        // covers float rounding.
        assertEquals(ruler.getResources().getDisplayMetrics().xdpi / 25.4f, ruler.rulerView.pxPerMm, 1e-4);
        assertTrue(ruler.rulerView.isShown());
        ruler.findViewById(R.id.iv_back).performClick();
        assertTrue(ruler.isFinishing());
    }

    @Test
    @Config(shadows = SteadyRecorder.class)
    public void soundMeterShowsTheMicrophoneLevel() {
        // SteadyRecorder replaces the recorder shadow for this test only.
        ActivityController<SoundMeterActivity> controller = Robolectric.buildActivity(SoundMeterActivity.class).setup();
        SoundMeterActivity meter = controller.get();
        ShadowMediaRecorder recorder = shadowOf(meter.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // The recording file lies in the app's external files directory.
        assertTrue(recorder.getOutputPath().startsWith(meter.getExternalFilesDir(null).getPath()));
        // 400 ms of looper time lets at least one periodic reading post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 20 * log10(1000) = 60, matching the level expected for the steady amplitude.
        assertEquals("60.0 dB", content(meter));
        // Destroying the activity must release the recorder.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void protractorArmFollowsTheTouch() {
        ProtractorActivity protractor = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        idle();
        ProtractorActivity.ProtractorView view = protractor.protractorView;
        // The touches below are placed relative to view.cx and view.cy; the test requires view.r
        // to be positive first.
        assertTrue(view.r > 0);
        long now = SystemClock.uptimeMillis();
        // 50 px left and 50 px up; with screen y growing downward that is atan2(50, -50) = 135
        // degrees.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.cx - 50, view.cy - 50, 0));
        assertEquals(135, view.angle, 0.01);
        assertEquals("135°", content(protractor));
        // 80 px right and 5 px down is atan2(-5, 80), about -3.6 degrees, which the screen must
        // show as 0°, not as a negative angle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.cx + 80, view.cy + 5, 0));
        assertEquals("0°", content(protractor));
    }

    @Test
    public void spiritLevelTiltsWithTheAccelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<SpiritActivity> controller = Robolectric.buildActivity(SpiritActivity.class).setup();
        SpiritActivity spirit = controller.get();
        // Gravity split for a 30-degree roll: x = g sin30 ≈ 4.905, z = g cos30 ≈ 8.496, y = 0, and
        // atan2(x, z) gives back 30.
        float g = 9.81f, tilt = (float) Math.toRadians(30);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{g * (float) Math.sin(tilt), 0, g * (float) Math.cos(tilt)}).build());
        assertEquals(30, spirit.spiritView.angleX, 0.01);
        assertEquals("左右：30.0°　前后：0.0°", content(spirit));
        controller.pause().stop().destroy();
        // Destroy must unregister the sensor listener.
        assertFalse(shadowOf(sensors).hasListener(spirit.sensorListener));
    }

    /**
     * Polls up to 500 times at 10 ms of real time, about 5 s, while the in-progress text is shown;
     * it returns the text as it stands, even if time ran out.
     */
    public static String waitForResult(SpeedTestActivity speed) throws InterruptedException {
        for (int i = 0; i < 500 && content(speed).contains("正在测速"); i++) {
            Thread.sleep(10);
            idle();
        }
        return content(speed);
    }

    @Test
    public void speedTestDownloadsFromTheSetServer() throws Exception {
        // Port 0 takes any free port; backlog 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/test.bin", exchange -> {
            // A 256 KiB body of zeros gives the download a measurable length.
            byte[] body = new byte[256 * 1024];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/test.bin";
        Intent intent = new Intent().putExtra("name", "Home");
        try {
            // The activity takes its download address from the speedTestUrl preference.
            PreferenceUtil.put("speedTestUrl", url);
            String shown = waitForResult(Robolectric.buildActivity(SpeedTestActivity.class, intent).setup().get());
            // The result names the SSID from the intent and a decimal rate in KB/s or MB/s; shown
            // is passed as the assertion message so it prints on failure.
            assertTrue(shown, shown.matches("WiFi：Home\n下载速度：\\d+\\.\\d+ [KM]B/s"));
        } finally {
            // Stopping the server makes the second run, with the same URL still stored, report
            // failure.
            server.stop(0);
        }
        String failed = waitForResult(Robolectric.buildActivity(SpeedTestActivity.class, intent).setup().get());
        assertEquals("WiFi：Home\n下载速度：测速失败", failed);
    }

    @Test
    public void ledScrollsTheTypedTextAndRefusesAnEmptyOne() {
        LedInputActivity led = Robolectric.buildActivity(LedInputActivity.class).setup().get();
        led.btn_start.performClick();
        // Empty input shows a toast and leaves the LED view hidden.
        assertEquals("请输入要显示的文字", toast());
        assertEquals(View.GONE, led.ledView.getVisibility());
        // The surrounding spaces are trimmed before display.
        led.et_text.setText(" 欢迎光临 ");
        led.btn_start.performClick();
        idle();
        assertEquals(View.VISIBLE, led.ledView.getVisibility());
        assertEquals("欢迎光临", led.ledView.text);
        // Bitmap.createBitmap rejects zero sizes, so each side is at least 1 even if the view has
        // no size yet.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, led.ledView.getWidth()), Math.max(1, led.ledView.getHeight()), Bitmap.Config.ARGB_8888));
        led.ledView.draw(canvas);
        float first = led.ledView.offset;
        led.ledView.draw(canvas);
        // Each draw lowers offset, which is how the scroll advances.
        assertTrue(led.ledView.offset < first);
        // Tapping the running display hides it again.
        led.ledView.performClick();
        assertEquals(View.GONE, led.ledView.getVisibility());
    }
}
