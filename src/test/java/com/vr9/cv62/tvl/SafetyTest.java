/*
 * Runs the Wi-Fi safety check screen against one faked scan result and reads what it leaves
 * behind: six row verdicts, the top result and the oval drawables. A static initializer installs a
 * JVM-wide https handler, so the check's reachability request is answered in-process. The static
 * offline flag makes that request fail. runCheck connects to "Home", sets the scan list with the
 * given capability string and builds the activity. It then advances the main looper and polls with
 * real sleeps until the fishing row shows. Proxy cases set JVM-wide system properties and clear
 * them in finally.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.vr9.cv62.tvl.toolbox.SafetyCheckActivity;
import com.vr9.cv62.tvl.toolbox.util.manager.WiFiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.Collections;

public class SafetyTest extends AppTest {
    /**
     * Read by the fake connection on each getInputStream; any test that sets it must reset it in
     * finally, as unreachableSiteStillFinishesTheScan does.
     */
    public static boolean offline;

    static {
        // The reachability check's https address is answered here, on this machine, never over the internet.
        try {
            // Only https is replaced; returning null for other protocols leaves the JVM's built-in
            // handlers in charge of them.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new URLConnection(url) {
                        @Override
                        public void connect() {
                        }

                        @Override
                        public InputStream getInputStream() throws IOException {
                            // Simulates an unreachable site; otherwise the response is an empty
                            // body, and connect() does nothing.
                            if (offline) throw new IOException("offline");
                            return new ByteArrayInputStream(new byte[0]);
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
            // one factory per JVM
        }
    }

    public SafetyCheckActivity runCheck(String capabilities) throws InterruptedException {
        // The SSID is quoted the way Android reports it, while the intent extra carries the bare
        // name.
        ToolsTest.connectTo("\"Home\"");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // One access point named Home; the capability string decides the security type the check
        // sees.
        shadowOf(wifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", capabilities, -50, 2412)));
        ActivityController<SafetyCheckActivity> check = Robolectric.buildActivity(SafetyCheckActivity.class, new Intent().putExtra("name", "Home")).setup();
        SafetyCheckActivity screen = check.get();
        // Advance the looper clock by 5 s so delayed posts run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Up to 200 rounds of 10 ms real sleep plus idle, about 2 s, stopping early once the
        // fishing row is visible.
        for (int i = 0; i < 200 && screen.ll_safe_fishing.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        // A further 4 s of looper time lets the result and oval updates that follow the last row
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return screen;
    }

    public static int drawableOf(ImageView view) {
        // Returns the resource id the drawable was created from, so colours are checked by
        // resource instead of by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void protectedNetworkWithoutProxyChecksOutSafe() throws InterruptedException {
        SafetyCheckActivity screen = runCheck("[WPA2-PSK-CCMP][ESS]");
        assertEquals("1", screen.tv_connect_number.getText().toString());
        for (android.widget.TextView row : new android.widget.TextView[]{screen.tv_safe_secret, screen.tv_safe_monitor, screen.tv_safe_fishing, screen.tv_safe_dns, screen.tv_safe_arp, screen.tv_safe_ssl}) {
            assertEquals("安全", row.getText().toString());
        }
        assertEquals("网络安全", screen.tv_top_result.getText().toString());
        assertEquals(View.VISIBLE, screen.tv_top_result.getVisibility());
        // Blue ovals here; the unreachable and proxy cases expect red.
        assertEquals(R.drawable.bg_oval_blue, drawableOf(screen.iv_pay_oval));
        assertEquals(R.drawable.bg_oval_blue, drawableOf(screen.iv_fish_oval));
    }

    @Test
    public void unreachableSiteStillFinishesTheScan() throws InterruptedException {
        // With the request failing, only the fishing row and the top result turn dangerous, while
        // SSL stays safe.
        offline = true;
        try {
            SafetyCheckActivity screen = runCheck("[WPA2-PSK-CCMP][ESS]");
            assertEquals("危险", screen.tv_safe_fishing.getText().toString());
            assertEquals("安全", screen.tv_safe_ssl.getText().toString());
            assertEquals("危险", screen.tv_top_result.getText().toString());
            // The scan indicator being gone shows the check finished despite the failure.
            assertEquals(View.GONE, screen.iv_safe_scan.getVisibility());
            assertEquals(R.drawable.bg_oval_red, drawableOf(screen.iv_fish_oval));
        } finally {
            offline = false;
        }
    }

    @Test
    public void securityTypeAndRowRules() throws InterruptedException {
        WiFiManager manager = WiFiManager.getInstance(RuntimeEnvironment.getApplication());
        // Capabilities map by token: SAE gives WPA3, WPA2-PSK gives WPA2, WPA-PSK gives WPA, WEP
        // gives WEP, and none of these gives None.
        assertEquals("WPA3", manager.getSecurityType(ShadowScanResult.newInstance("a", "b", "[RSN-SAE-CCMP][ESS]", 0, 0)));
        assertEquals("WPA2", manager.getSecurityType(ShadowScanResult.newInstance("a", "b", "[WPA2-PSK-CCMP][ESS]", 0, 0)));
        assertEquals("WPA", manager.getSecurityType(ShadowScanResult.newInstance("a", "b", "[WPA-PSK-TKIP][ESS]", 0, 0)));
        assertEquals("WEP", manager.getSecurityType(ShadowScanResult.newInstance("a", "b", "[WEP][ESS]", 0, 0)));
        assertEquals("None", manager.getSecurityType(ShadowScanResult.newInstance("a", "b", "[ESS]", 0, 0)));

        // System properties are global to the JVM, hence the finally that clears both.
        System.setProperty("http.proxyHost", "proxy.example");
        try {
            SafetyCheckActivity open = runCheck("[ESS]");
            // A host alone is not enough; checkProxy turns true only once a port is also set.
            assertFalse(open.checkProxy(open));
            System.setProperty("http.proxyPort", "8080");
            assertTrue(open.checkProxy(open));
            // A check run with both host and port set marks all six rows dangerous.
            SafetyCheckActivity exposed = runCheck("[ESS]");
            for (android.widget.TextView row : new android.widget.TextView[]{exposed.tv_safe_secret, exposed.tv_safe_monitor, exposed.tv_safe_fishing, exposed.tv_safe_dns, exposed.tv_safe_arp, exposed.tv_safe_ssl}) {
                assertEquals("危险", row.getText().toString());
            }
            assertEquals("危险", exposed.tv_top_result.getText().toString());
            assertEquals(R.drawable.bg_oval_red, drawableOf(exposed.iv_person_oval));
            // The open screen was built before the port was set. An open network without a proxy
            // fails the secret row but keeps DNS safe, and the top result still reads dangerous.
            assertEquals("危险", open.tv_safe_secret.getText().toString());
            assertEquals("安全", open.tv_safe_dns.getText().toString());
            assertEquals("危险", open.tv_top_result.getText().toString());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
