/*
 * Base for Robolectric tests of the app. start builds and fully sets up MainActivity and stores
 * the controller and activity in fields that the other helpers read, so start must run before tab
 * or answerPermission. The helpers advance the main looper after each action, because posted and
 * delayed work only runs when the paused looper is driven. finish tears the activity down after
 * each test, and a test may call it early and then call start again.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Shared test helper: starts MainActivity, taps tabs and views, idles the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Advancing one second also runs work that was posted with a delay of up to a second
        // during launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T tab(int index) {
        // tabs holds view ids, and the fragment is returned from the same index.
        click(activity.findViewById(activity.tabs[index]));
        return (T) activity.fragments[index];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* taps a view, then lets time pass so the next tap is not a fast click */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /* answers the last permission request the way the system does, through the activity result */
    public void answerPermission(int requestCode, int... results) {
        // Fails early if the last request used a different code than the test expects.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        // Robolectric records the request as a started intent; taking it here also keeps it from
        // turning up in a later next() check.
        Intent ask = next();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs whatever the result handling posted before the test asserts.
        idle();
    }

    public static Intent next() {
        // Consumes the intent, and returns null when nothing else was started; tests rely on that
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String toast() {
        // Null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    @After
    public void finish() {
        // controller is null when start never ran, or when a test cleared it after tearing down
        // itself, which avoids a second destroy.
        if (controller != null) controller.pause().stop().destroy();
    }
}
