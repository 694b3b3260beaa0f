/*
 * Application entry that keeps itself in a static field for getInstance and getContext. onCreate
 * sets up the utility, preference and LitePal libraries before any activity uses them. It also
 * stores the device's Android ID as the ad user id and holds the static hasNewVersion flag.
 */
package com.vr9.cv62.tvl.application;

import android.app.Application;
import android.content.Context;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

public class App extends Application {
    public static App app;
    /* 启动时由更新检查写入，设置页的新版本角标读取它 */
    public static boolean hasNewVersion;
    /* 小满广告的用户标识 */
    public String xmUserId;

    public static App getInstance() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
        PreferenceUtil.init(this);
        LitePal.initialize(this);
        xmUserId = DeviceUtils.getAndroidID();
    }
}
