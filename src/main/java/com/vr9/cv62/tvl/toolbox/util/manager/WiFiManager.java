/*
 * Wraps the system Wi-Fi service behind one shared instance tied to the application context.
 * getInstance reuses the stored instance only while its application context matches, and builds a
 * new one otherwise. The constructor keeps the application context and looks up the system service
 * from it. The remaining methods pass calls through, and getSecurityType reduces a scan result's
 * capability text to a single label.
 */
package com.vr9.cv62.tvl.toolbox.util.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * 系统 WifiManager 的封装：当前连接、扫描结果和加密方式。
 */
public class WiFiManager {
    /**
     * Replaced whenever getInstance sees a different application context.
     */
    public static WiFiManager instance;
    public Context context;
    public WifiManager wifiManager;

    public WiFiManager(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = getSystemWifiManager(this.context);
    }

    public static WiFiManager getInstance(Context context) {
        // The contexts are compared by reference, so any mismatch rebuilds the instance and drops
        // the old one.
        if (instance == null || instance.context != context.getApplicationContext()) instance = new WiFiManager(context);
        return instance;
    }

    public WifiManager getSystemWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * Reads from the manager passed in, not from the wifiManager field.
     */
    public List<ScanResult> getScanResults(WifiManager manager) {
        return manager.getScanResults();
    }

    /* 由扫描结果的 capabilities 判断加密方式，开放网络为 "None" */
    public String getSecurityType(ScanResult result) {
        String capabilities = result.capabilities == null ? "" : result.capabilities;
        // Checks run from strongest to weakest and the first match wins. For example, text
        // containing both "RSN" and "SAE" gives WPA3, and null capabilities fall through to None.
        if (capabilities.contains("SAE")) return "WPA3";
        if (capabilities.contains("WPA2") || capabilities.contains("RSN")) return "WPA2";
        if (capabilities.contains("WPA")) return "WPA";
        if (capabilities.contains("WEP")) return "WEP";
        return "None";
    }
}
