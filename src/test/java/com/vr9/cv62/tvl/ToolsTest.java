/*
 * Drives the fragment at tab index 1 and checks where each entry leads. Two entries pass through
 * an ad gate. The first click opens AdActivity with an id stored under adMsg. Building AdActivity
 * sets isAd plus that id, starts the tool and finishes, and later clicks open the tool directly. A
 * remote adFree value skips the gate. Measure-list entries are reached by scrolling the
 * RecyclerView and clicking a bound row. Entries that need permissions are completed with
 * answerPermission: 101 sound meter, 100 protractor, 102 speed test, and 108 safety check after a
 * confirmation dialog. connectTo is shared with SafetyTest.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.fragment.ToolFragment;
import com.vr9.cv62.tvl.toolbox.AdActivity;
import com.vr9.cv62.tvl.toolbox.CalculatorActivity;
import com.vr9.cv62.tvl.toolbox.CompassActivity;
import com.vr9.cv62.tvl.toolbox.LedInputActivity;
import com.vr9.cv62.tvl.toolbox.ProtractorActivity;
import com.vr9.cv62.tvl.toolbox.RulerActivity;
import com.vr9.cv62.tvl.toolbox.SafetyCheckActivity;
import com.vr9.cv62.tvl.toolbox.SoundMeterActivity;
import com.vr9.cv62.tvl.toolbox.SpeedTestActivity;
import com.vr9.cv62.tvl.toolbox.SpiritActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

public class ToolsTest extends AppTest {
    /**
     * Short names for the results passed to answerPermission.
     */
    public static final int GRANTED = PackageManager.PERMISSION_GRANTED, DENIED = PackageManager.PERMISSION_DENIED;

    public ToolFragment tools() {
        start();
        return tab(1);
    }

    /**
     * The SSID is set quoted, as Android reports it; the screens receive it without quotes.
     */
    public static void connectTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    public static String opened(Intent intent) {
        // Returns null when no intent was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public void tapMeasure(ToolFragment tools, int position) {
        // Scroll, then let the looper run for 1 s so the row at that position is bound;
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        tools.rc_measure.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(tools.rc_measure.findViewHolderForAdapterPosition(position).itemView);
    }

    /* the ad gate: first through AdActivity, which unlocks the tool, then straight to it */
    public void gate(int id, int adMsg, Class<?> tool) {
        ToolFragment tools = tools();
        click(tools.rootView.findViewById(id));
        Intent intent = next();
        assertEquals(AdActivity.class.getName(), opened(intent));
        // adMsg tells AdActivity which tool to unlock: 2 for the calculator, 3 for the LED.
        assertEquals(adMsg, PreferenceUtil.getInt("adMsg", 0));
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        // Lets AdActivity's posted work run: it marks the tool unlocked, starts it and finishes.
        idle();
        assertTrue(PreferenceUtil.getBoolean("isAd" + adMsg, false));
        assertEquals(tool.getName(), opened(next()));
        assertTrue(ad.isFinishing());
        // The second click skips AdActivity because isAd plus the id is now true.
        click(tools.rootView.findViewById(id));
        assertEquals(tool.getName(), opened(next()));
    }

    @Test
    public void calculatorIsBehindTheAdGate() {
        gate(R.id.jsq, 2, CalculatorActivity.class);
    }

    @Test
    public void ledIsBehindTheAdGate() {
        gate(R.id.led, 3, LedInputActivity.class);
    }

    @Test
    public void adFreeOpensToolsDirectly() {
        // With adFree set to "1", the calculator opens with no ad step.
        BFYConfig.setOtherParamsForKey("adFree", "1");
        click(tools().rootView.findViewById(R.id.jsq));
        assertEquals(CalculatorActivity.class.getName(), opened(next()));
    }

    @Test
    public void compassTurnsWithTheOrientationSensor() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        ToolFragment tools = tools();
        tapMeasure(tools, 3);
        Intent intent = next();
        assertEquals(CompassActivity.class.getName(), opened(intent));
        ActivityController<CompassActivity> compass = Robolectric.buildActivity(CompassActivity.class, intent).setup();
        // An orientation reading of 92 must reach the compass view as val 92 and as heading text
        // with a direction label and 92°.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{92, 0, 0}).build());
        assertEquals(92, compass.get().chaosCompassView.val, 0.01);
        assertEquals("东 92°", compass.get().chaosCompassView.heading);
        compass.pause().stop().destroy();
        // Destroy must unregister the sensor listener.
        assertFalse(shadowOf(sensors).hasListener(compass.get().sensorListener));
    }

    @Test
    public void measureListOpensEachTool() {
        ToolFragment tools = tools();
        tapMeasure(tools, 0);
        assertEquals(RulerActivity.class.getName(), opened(next()));
        // The tv_to_look link opens the ruler too, like position 0.
        click(tools.rootView.findViewById(R.id.tv_to_look));
        assertEquals(RulerActivity.class.getName(), opened(next()));
        tapMeasure(tools, 4);
        assertEquals(SpiritActivity.class.getName(), opened(next()));

        tapMeasure(tools, 1);
        // Three results for request 101, all granted, open the sound meter.
        answerPermission(101, GRANTED, GRANTED, GRANTED);
        assertEquals(SoundMeterActivity.class.getName(), opened(next()));

        tapMeasure(tools, 2);
        // A camera denial opens nothing and shows a toast pointing to settings.
        answerPermission(100, DENIED);
        assertNull(next());
        assertEquals("请到设置-应用-权限管理中开启相机权限", toast());
    }

    @Test
    public void soundMeterRefusalNamesTheMissingPermission() {
        ToolFragment tools = tools();
        tapMeasure(tools, 1);
        // With nothing granted, both the rationale and the refusal toast name storage and
        // recording.
        assertEquals("存储权限:用于储存录音文件\n\n录音权限：用于录制音频", toast());
        answerPermission(101, DENIED, DENIED, DENIED);
        assertEquals("请到设置-应用-权限管理中开启存储录音权限", toast());

        // With recording already granted, both the rationale and the refusal, whose last result is
        // granted, name storage only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        tapMeasure(tools, 1);
        assertEquals("存储权限:用于储存录音文件", toast());
        answerPermission(101, DENIED, DENIED, GRANTED);
        assertEquals("请到设置-应用-权限管理中开启存储权限", toast());
    }

    @Test
    public void speedTestGetsTheWifiNameAfterLocationPermission() {
        connectTo("\"Home WiFi\"");
        click(tools().rootView.findViewById(R.id.cesu));
        // Location granted under 102 lets the tool read the SSID, which arrives as Home WiFi
        // without quotes.
        answerPermission(102, GRANTED, GRANTED);
        Intent intent = next();
        assertEquals(SpeedTestActivity.class.getName(), opened(intent));
        assertEquals("Home WiFi", intent.getStringExtra("name"));
    }

    @Test
    public void safetyCheckAsksThenOpensWithTheSsidOrExplainsRefusal() {
        connectTo("\"Home\"");
        View safe = tools().rootView.findViewById(R.id.safe);
        click(safe);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Declining the dialog ends the flow with no permission request at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        click(safe);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting, then denying both location permissions, gives the settings toast.
        answerPermission(108, DENIED, DENIED);
        assertEquals("请到设置-应用-权限管理中开启位置权限", toast());

        click(safe);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting and granting opens the check with the unquoted SSID.
        answerPermission(108, GRANTED, GRANTED);
        Intent intent = next();
        assertEquals(SafetyCheckActivity.class.getName(), opened(intent));
        assertEquals("Home", intent.getStringExtra("name"));
    }

    @Test
    public void protractorOpensWhenTheCameraIsAllowed() {
        ToolFragment tools = tools();
        tapMeasure(tools, 2);
        // Granting the camera under request 100 opens the protractor.
        answerPermission(100, GRANTED);
        assertEquals(ProtractorActivity.class.getName(), opened(next()));
    }
}
