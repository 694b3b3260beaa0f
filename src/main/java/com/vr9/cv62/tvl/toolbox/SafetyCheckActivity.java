/*
 * Runs a timed Wi-Fi safety check screen in stages. Spinners start on every row, the ARP-based
 * device count appears after 3 s, and runSecurityChecks then reveals the rows one by one through
 * chained Handler posts plus one background thread for the network probe. The first three stages
 * write secretSafe, monitorSafe and fishingSafe. The DNS, ARP and SSL rows, the top summary and
 * the three ovals only read those flags. Every delayed step checks isFinishing and the destroyed
 * flag before touching views. initView must set wifiManager before runSecurityChecks reads it.
 */
package com.vr9.cv62.tvl.toolbox;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.toolbox.util.manager.WiFiManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * The activity is its own controller: all scheduling, probing and view updates happen in its
 * methods, and the three flags plus destroyed are the only state shared between stages.
 */
public class SafetyCheckActivity extends BaseActivity {    // 安全检测界面

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    /**
     * Bar that startScanAnimation slides down the screen; the SSL stage clears and hides it when
     * the summary appears.
     */
    @BindView(R.id.iv_safe_scan)
    public ImageView iv_safe_scan;

    /**
     * Hidden until the SSL stage makes it visible; iv_top_result only gets its image set at that
     * point.
     */
    @BindView(R.id.tv_top_result)
    public TextView tv_top_result;
    @BindView(R.id.iv_top_result)
    public ImageView iv_top_result;

    /**
     * Spinner shown in place of tv_connect_number until the 3 s callback in initView swaps them.
     */
    @BindView(R.id.iv_number_refresh)
    public ImageView iv_number_refresh;
    @BindView(R.id.tv_safe_connect_state)
    public TextView tv_safe_connect_state;
    @BindView(R.id.tv_connect_number)
    public TextView tv_connect_number;

    @BindView(R.id.iv_secret_refresh)
    public ImageView iv_secret_refresh;
    /**
     * Made visible only when a scan result's SSID matches the connected network, so with no match
     * this row stays hidden and its spinner keeps turning.
     */
    @BindView(R.id.ll_secret_item)
    public LinearLayout ll_secret_item;
    @BindView(R.id.iv_safe_secret)
    public ImageView iv_safe_secret;
    @BindView(R.id.tv_safe_secret)
    public TextView tv_safe_secret;

    @BindView(R.id.iv_monitor_refresh)
    public ImageView iv_monitor_refresh;
    @BindView(R.id.ll_safe_monitor)
    public LinearLayout ll_safe_monitor;
    @BindView(R.id.iv_safe_monitor)
    public ImageView iv_safe_monitor;
    @BindView(R.id.tv_safe_monitor)
    public TextView tv_safe_monitor;

    @BindView(R.id.iv_fishing_refresh)
    public ImageView iv_fishing_refresh;
    @BindView(R.id.ll_safe_fishing)
    public LinearLayout ll_safe_fishing;
    @BindView(R.id.iv_safe_fishing)
    public ImageView iv_safe_fishing;
    @BindView(R.id.tv_safe_fishing)
    public TextView tv_safe_fishing;

    @BindView(R.id.iv_dns_refresh)
    public ImageView iv_dns_refresh;
    @BindView(R.id.ll_dns_item)
    public LinearLayout ll_dns_item;
    @BindView(R.id.iv_safe_dns)
    public ImageView iv_safe_dns;
    @BindView(R.id.tv_safe_dns)
    public TextView tv_safe_dns;

    @BindView(R.id.iv_arp_refresh)
    public ImageView iv_arp_refresh;
    @BindView(R.id.ll_safe_arp)
    public LinearLayout ll_safe_arp;
    @BindView(R.id.iv_safe_arp)
    public ImageView iv_safe_arp;
    @BindView(R.id.tv_safe_arp)
    public TextView tv_safe_arp;

    @BindView(R.id.iv_ssl_refresh)
    public ImageView iv_ssl_refresh;
    @BindView(R.id.ll_safe_ssl)
    public LinearLayout ll_safe_ssl;
    @BindView(R.id.iv_safe_ssl)
    public ImageView iv_safe_ssl;
    @BindView(R.id.tv_safe_ssl)
    public TextView tv_safe_ssl;

    /**
     * Each of the three top spinners is stopped and replaced by its oval at the end of the SSL
     * stage.
     */
    @BindView(R.id.iv_pay_refresh)
    public ImageView iv_pay_refresh;         //检测支付安全
    @BindView(R.id.iv_pay_oval)
    public ImageView iv_pay_oval;
    @BindView(R.id.iv_fish_top_refresh)
    public ImageView iv_fish_top_refresh;    //检测防钓鱼
    @BindView(R.id.iv_fish_oval)
    public ImageView iv_fish_oval;
    @BindView(R.id.iv_person_refresh)
    public ImageView iv_person_refresh;     //检测个人隐私安全
    @BindView(R.id.iv_person_oval)
    public ImageView iv_person_oval;

    /**
     * Hidden at the start of initView.
     */
    @BindView(R.id.banner_container)
    public FrameLayout container;
    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;

    /**
     * Assigned in initView; read by runSecurityChecks and through getWifiManager, so it is null
     * until initView runs.
     */
    public WiFiManager wifiManager;
    /**
     * Holds the ARP count from initView; shown only below Android Q.
     */
    public int connectNumber = 0;
    /**
     * The three flags start true, so a stage that never writes one leaves it counted as safe; for
     * example, no SSID match keeps secretSafe true.
     */
    public boolean secretSafe = true;
    public boolean monitorSafe = true;
    public boolean fishingSafe = true;
    /**
     * Set in onDestroy and checked by every delayed callback, so views are not updated after the
     * activity is destroyed.
     */
    public boolean destroyed = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        wifiManager = WiFiManager.getInstance(getApplicationContext());
        // Ten spinners start here; each keeps turning until its own stage clears the animation and
        // hides it.
        startScanAnimation();
        startRefreshAnimation(iv_number_refresh);
        startRefreshAnimation(iv_secret_refresh);
        startRefreshAnimation(iv_monitor_refresh);
        startRefreshAnimation(iv_fishing_refresh);
        startRefreshAnimation(iv_dns_refresh);
        startRefreshAnimation(iv_arp_refresh);
        startRefreshAnimation(iv_ssl_refresh);
        startRefreshAnimation(iv_pay_refresh);
        startRefreshAnimation(iv_fish_top_refresh);
        startRefreshAnimation(iv_person_refresh);
        container.setVisibility(View.GONE);
        // 获取已连接的设备数量
        connectNumber = countArpEntries();
        // Only a first result of exactly 1 triggers a second read, and the second count replaces
        // the first whatever it is: first 1 and then 3 gives 3, first 1 and then 0 gives 0.
        if(connectNumber == 1){
            connectNumber = countArpEntries();
        }
        // new Handler() binds to the calling thread's Looper, so the runnable runs on that thread
        // after 3000 ms of spinning.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // runSecurityChecks is started only inside these guards, so leaving the screen
                // within the first 3 s starts no checks at all.
                if (isFinishing()) {
                    return;
                }
                if (!destroyed){
                    tv_safe_connect_state.setText(getResources().getString(R.string.online_unit));
                    iv_number_refresh.clearAnimation();
                    iv_number_refresh.setVisibility(View.GONE);
                    tv_connect_number.setVisibility(View.VISIBLE);
                    // On API 29 and above the shown count is always the fixed text "1", and the
                    // ARP result is ignored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        tv_connect_number.setText("1");
                    } else {
                        tv_connect_number.setText(connectNumber + "");
                    }
                    runSecurityChecks();
                }
            }
        }, 3000);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_safety_check;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so any other id does nothing.
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy; callbacks already queued still run, but they stop at their
        // destroyed check.
        destroyed = true;
    }

    /**
     * Takes the connection info and the scan list once, at call time, and later stages use this
     * snapshot. The stages then run in order: security type after 1 s, proxy after 1 s more, a
     * network probe on its own thread, and then DNS, ARP and SSL 1 s apart. The SSL stage also
     * writes the summary and the ovals.
     */
    public final void runSecurityChecks() {
        WifiInfo connectedWifiInfo = wifiManager.getConnectionInfo();
        List<ScanResult> scanResults = wifiManager.getScanResults(wifiManager.getSystemWifiManager(this));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (!destroyed) {
                    // A null or empty scan list skips the loop, which leaves the secret row hidden
                    // and secretSafe unchanged.
                    if (scanResults != null && scanResults.size() != 0) {
                        for (int i = 0; i < scanResults.size(); i++) {
                            // Quotes are stripped from both sides because WifiInfo.getSSID wraps
                            // UTF-8 names in double quotes. For example "\"Home\"" and "Home" both
                            // compare as Home. The loop does not break, so when several access
                            // points share the SSID the last match decides.
                            if (scanResults.get(i).SSID.replace("\"", "").equals(connectedWifiInfo.getSSID().replace("\"", ""))) {
                                ll_secret_item.setVisibility(View.VISIBLE);
                                iv_secret_refresh.clearAnimation();
                                iv_secret_refresh.setVisibility(View.GONE);
                                // Only the exact string "None" counts as danger; any other
                                // security type returned by WiFiManager counts as safe.
                                if (getWifiManager(SafetyCheckActivity.this).getSecurityType(scanResults.get(i)).equals("None")) {
                                    iv_safe_secret.setImageResource(R.mipmap.icon_item_danger);
                                    tv_safe_secret.setText(getResources().getString(R.string.danger));
                                    // Only danger branches set a text colour; safe branches keep
                                    // the layout's colour.
                                    tv_safe_secret.setTextColor(getResources().getColor(R.color.text_yellow));
                                    secretSafe = false;
                                } else {
                                    iv_safe_secret.setImageResource(R.mipmap.icon_item_safe);
                                    tv_safe_secret.setText(getResources().getString(R.string.safe));
                                    secretSafe = true;
                                }
                            }
                        }
                    }
                }
                // The next stage is scheduled outside the destroyed check. If the activity is
                // destroyed without finishing, the chain keeps scheduling, and each step skips its
                // view updates.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (!destroyed) {
                            ll_safe_monitor.setVisibility(View.VISIBLE);
                            iv_monitor_refresh.clearAnimation();
                            iv_monitor_refresh.setVisibility(View.GONE);
                            // A configured proxy counts as a danger for the monitor row.
                            if (checkProxy(SafetyCheckActivity.this)) {
                                iv_safe_monitor.setImageResource(R.mipmap.icon_item_danger);
                                tv_safe_monitor.setText(getResources().getString(R.string.danger));
                                tv_safe_monitor.setTextColor(getResources().getColor(R.color.text_yellow));
                                monitorSafe = false;
                            } else {
                                iv_safe_monitor.setImageResource(R.mipmap.icon_item_safe);
                                tv_safe_monitor.setText(getResources().getString(R.string.safe));
                                monitorSafe = true;
                            }
                        }

                        // checkNetworkReachable does blocking network I/O, which Android forbids
                        // on the main thread, so it runs here and its result returns through
                        // runOnUiThread. This stage's length depends on the network.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Stops before the probe, and before any later stage is scheduled,
                                // if the activity is already finishing.
                                if (isFinishing()) {
                                    return;
                                }
                                // When the site cannot be reached, the fishing row shows
                                // danger and the later rows, the summary and the ovals
                                // still fill in.
                                final boolean reachable = checkNetworkReachable();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!destroyed) {
                                            ll_safe_fishing.setVisibility(View.VISIBLE);
                                            iv_fishing_refresh.clearAnimation();
                                            iv_fishing_refresh.setVisibility(View.GONE);
                                            // The fishing row uses the same proxy test as the
                                            // monitor row. So fishingSafe equals monitorSafe
                                            // unless the site is unreachable or the proxy
                                            // properties change between the two calls.
                                            if (!reachable || checkProxy(SafetyCheckActivity.this)) {
                                                iv_safe_fishing.setImageResource(R.mipmap.icon_item_danger);
                                                tv_safe_fishing.setText(getResources().getString(R.string.danger));
                                                tv_safe_fishing.setTextColor(getResources().getColor(R.color.text_yellow));
                                                fishingSafe = false;
                                            } else {
                                                iv_safe_fishing.setImageResource(R.mipmap.icon_item_safe);
                                                tv_safe_fishing.setText(getResources().getString(R.string.safe));
                                                fishingSafe = true;
                                            }
                                        }
                                        // This Handler is created inside the runOnUiThread
                                        // runnable, so it and every later stage run on the main
                                        // Looper.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                if (!destroyed) {
                                                    ll_dns_item.setVisibility(View.VISIBLE);
                                                    iv_dns_refresh.clearAnimation();
                                                    iv_dns_refresh.setVisibility(View.GONE);
                                                    // The DNS row shows danger only when all three flags
                                                    // are false; any single true flag makes it safe. For
                                                    // example, secret false, monitor false and fishing
                                                    // true gives safe.
                                                    if (!secretSafe && !monitorSafe && !fishingSafe) {
                                                        iv_safe_dns.setImageResource(R.mipmap.icon_item_danger);
                                                        tv_safe_dns.setText(getResources().getString(R.string.danger));
                                                        tv_safe_dns.setTextColor(getResources().getColor(R.color.text_yellow));
                                                    } else {
                                                        iv_safe_dns.setImageResource(R.mipmap.icon_item_safe);
                                                        tv_safe_dns.setText(getResources().getString(R.string.safe));
                                                    }
                                                }
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (isFinishing()) {
                                                            return;
                                                        }
                                                        if (!destroyed) {
                                                            ll_safe_arp.setVisibility(View.VISIBLE);
                                                            iv_arp_refresh.clearAnimation();
                                                            iv_arp_refresh.setVisibility(View.GONE);
                                                            // Same all-three-false rule as the DNS row.
                                                            if (!secretSafe && !monitorSafe && !fishingSafe) {
                                                                iv_safe_arp.setImageResource(R.mipmap.icon_item_danger);
                                                                tv_safe_arp.setText(getResources().getString(R.string.danger));
                                                                tv_safe_arp.setTextColor(getResources().getColor(R.color.text_yellow));
                                                            } else {
                                                                iv_safe_arp.setImageResource(R.mipmap.icon_item_safe);
                                                                tv_safe_arp.setText(getResources().getString(R.string.safe));
                                                            }
                                                        }
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (isFinishing()) {
                                                                    return;
                                                                }
                                                                if (!destroyed) {
                                                                    ll_safe_ssl.setVisibility(View.VISIBLE);
                                                                    iv_ssl_refresh.clearAnimation();
                                                                    iv_ssl_refresh.setVisibility(View.GONE);
                                                                    // Same rule again, and this stage is the last one in
                                                                    // the chain.
                                                                    if (!secretSafe && !monitorSafe && !fishingSafe) {
                                                                        iv_safe_ssl.setImageResource(R.mipmap.icon_item_danger);
                                                                        tv_safe_ssl.setText(getResources().getString(R.string.danger));
                                                                        tv_safe_ssl.setTextColor(getResources().getColor(R.color.text_yellow));
                                                                    } else {
                                                                        iv_safe_ssl.setImageResource(R.mipmap.icon_item_safe);
                                                                        tv_safe_ssl.setText(getResources().getString(R.string.safe));
                                                                    }

                                                                    // The scan bar stops only here, after every row has
                                                                    // a result.
                                                                    iv_safe_scan.clearAnimation();
                                                                    iv_safe_scan.setVisibility(View.GONE);
                                                                    tv_top_result.setVisibility(View.VISIBLE);
                                                                    // The summary is stricter than the rows and needs
                                                                    // all three flags true. An open network with no
                                                                    // proxy gives secretSafe false, so the summary shows
                                                                    // danger while DNS, ARP and SSL show safe.
                                                                    if (secretSafe && monitorSafe && fishingSafe) {
                                                                        iv_top_result.setImageResource(R.mipmap.icon_total_safe);
                                                                        tv_top_result.setText(getResources().getString(R.string.safety));
                                                                        tv_top_result.setTextColor(getResources().getColor(R.color.color_green));
                                                                    } else {
                                                                        iv_top_result.setImageResource(R.mipmap.icon_total_danger);
                                                                        tv_top_result.setText(getResources().getString(R.string.danger));
                                                                        tv_top_result.setTextColor(getResources().getColor(R.color.text_yellow));
                                                                    }
                                                                    iv_pay_refresh.clearAnimation();
                                                                    iv_pay_refresh.setVisibility(View.GONE);
                                                                    iv_pay_oval.setVisibility(View.VISIBLE);
                                                                    iv_fish_top_refresh.clearAnimation();
                                                                    iv_fish_top_refresh.setVisibility(View.GONE);
                                                                    iv_fish_oval.setVisibility(View.VISIBLE);
                                                                    iv_person_refresh.clearAnimation();
                                                                    iv_person_refresh.setVisibility(View.GONE);
                                                                    iv_person_oval.setVisibility(View.VISIBLE);
                                                                    // The fishing oval follows fishingSafe alone.
                                                                    if (fishingSafe) {
                                                                        iv_fish_oval.setImageResource(R.drawable.bg_oval_blue);
                                                                    } else {
                                                                        iv_fish_oval.setImageResource(R.drawable.bg_oval_red);
                                                                    }
                                                                    // The person and pay ovals turn red only when all
                                                                    // three flags are false, the same rule as the lower
                                                                    // rows.
                                                                    if (secretSafe || monitorSafe || fishingSafe) {
                                                                        iv_person_oval.setImageResource(R.drawable.bg_oval_blue);
                                                                        iv_pay_oval.setImageResource(R.drawable.bg_oval_blue);
                                                                    } else {
                                                                        iv_person_oval.setImageResource(R.drawable.bg_oval_red);
                                                                        iv_pay_oval.setImageResource(R.drawable.bg_oval_red);
                                                                    }
                                                                }
                                                            }
                                                        }, 1000);
                                                    }
                                                }, 1000);
                                            }
                                        }, 1000);
                                    }
                                });
                            }
                        }).start();
                    }
                }, 1000);
            }
        }, 1000);
    }

    public final void startScanAnimation() {
        // Moves from 0 to 1.0 of the parent's height on the y axis, with x fixed at 0, so the bar
        // sweeps from top to bottom.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(1500);//设置动画持续时间
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        // With RESTART and INFINITE repeats, each 1500 ms sweep jumps back to the top until the
        // SSL stage clears it.
        animation.setRepeatMode(Animation.RESTART);
        iv_safe_scan.startAnimation(animation);
    }

    public final boolean checkProxy(Context context) {
        // Starts true, and the empty if-branch keeps it; only the else branch clears it.
        boolean hasProxy = true;
        String host = "";
        int port = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property is mapped to -1, which then counts as no proxy.
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = android.net.Proxy.getHost(context);
            port = android.net.Proxy.getPort(context);
        }
        if (!TextUtils.isEmpty(host) && port != -1) {
        } else {
            hasProxy = false;
        }
        return hasProxy;
    }

    public final void startRefreshAnimation(ImageView imageView) {
        // Each call loads a fresh Animation, so each spinner can be cleared on its own without
        // stopping the others.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.refresh_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // The linear interpolator replaces the one loaded from the resource, so the spin keeps a
        // constant speed.
        operatingAnim.setInterpolator(lin);
        imageView.startAnimation(operatingAnim);
    }

    /**
     * Static accessor used inside anonymous runnables; it returns null if initView has not run.
     */
    public static WiFiManager getWifiManager(SafetyCheckActivity safetyCheckActivity) {
        return safetyCheckActivity.wifiManager;
    }

    /**
     * Counts /proc/net/arp rows whose flag column is "0x2". If the file is missing or a read
     * fails, it returns the rows counted so far, which is 0 when the file cannot be opened.
     */
    public final int countArpEntries() {
        BufferedReader reader = null;
        int count = 0;
        try {
            reader = new BufferedReader(new FileReader("/proc/net/arp"));
            // The first line is the column header and is discarded before counting.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits on runs of spaces. Field 0 is the IP address, field 2 the flags and field
                // 3 the hardware address, and lines with fewer than six fields are skipped.
                String[] parts = line.split("[ ]+");
                if (parts.length < 6) {
                    continue;
                }
                String ipString = parts[0];
                String macString = parts[3];
                String flag = parts[2];
                // Only the exact text "0x2" is counted; any other flag value is ignored.
                if (flag.equals("0x2")) {
                    Log.e("2007", "getConnectNumber: " + ipString + " , mac: " + macString + " , flag: " + flag);
                    count++;
                }
            }
        } catch (FileNotFoundException e1) {
        } catch (IOException e) {
        } finally {
            // Closing happens in finally whether or not reading failed, and close errors are
            // swallowed so the count is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return count;
    }

    /**
     * Writes the flag and returns the stored value, so a call can also serve as an expression; the
     * other two setters below work the same way.
     */
    public static boolean setSecretSafe(SafetyCheckActivity safetyCheckActivity, boolean isSafe) {
        safetyCheckActivity.secretSafe = isSafe;
        return safetyCheckActivity.secretSafe;
    }

    public static boolean setMonitorSafe(SafetyCheckActivity safetyCheckActivity, boolean isSafe) {
        safetyCheckActivity.monitorSafe = isSafe;
        return safetyCheckActivity.monitorSafe;
    }

    public static boolean setFishingSafe(SafetyCheckActivity safetyCheckActivity, boolean isSafe) {
        safetyCheckActivity.fishingSafe = isSafe;
        return safetyCheckActivity.fishingSafe;
    }

    /**
     * 检测能否访问外网。
     */
    public static boolean checkNetworkReachable() {
        URL url = null;
        URLConnection urlConnection = null;
        try {
            url = new URL("https://www.baidu.com");
            urlConnection = url.openConnection();
            // Only the connection phase is limited, to 500 ms, and a connect timeout surfaces as
            // an IOException and so gives false.
            urlConnection.setConnectTimeout(500);
            // The site counts as reachable once getInputStream returns. The body is never read,
            // and the stream is closed at once. Any IOException, including a failed HTTP status,
            // gives false.
            urlConnection.getInputStream().close();
            return true;
        } catch (MalformedURLException e) {
            // Both exception branches print the stack trace and fall through to return false.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
