/*
 * Replacement for the maker's SDK preference helper (not served): plain SharedPreferences in one
 * file of the app's own storage.
 */
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static SharedPreferences preferences() {
        return context.getSharedPreferences("bfy_preference", Context.MODE_PRIVATE);
    }

    /* Booleans and ints keep their type; any other value is stored as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
