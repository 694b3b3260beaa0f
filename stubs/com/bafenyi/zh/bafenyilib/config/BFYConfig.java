/*
 * Stand-in for the maker's remote configuration (its server is not rebuilt). The values live in a
 * file of their own, apart from PreferenceUtil's keys; it is empty unless a test sets it.
 */
package com.bafenyi.zh.bafenyilib.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {
    public static SharedPreferences config() {
        return PreferenceUtil.context.getSharedPreferences("bfy_config", Context.MODE_PRIVATE);
    }

    public static boolean getTenseCity() {
        return config().getBoolean("tenseCity", false);
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return config().getString(key, defaultValue);
    }

    /* Only a test's own call sets the stand-in configuration. */
    public static void setTenseCity(boolean tenseCity) {
        config().edit().putBoolean("tenseCity", tenseCity).apply();
    }

    public static void setOtherParamsForKey(String key, String value) {
        config().edit().putString(key, value).apply();
    }
}
