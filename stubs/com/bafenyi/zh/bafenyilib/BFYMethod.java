/*
 * Stand-in for the maker's SDK methods (not served; its update service and policy pages are not
 * rebuilt). An update is offered only when the stand-in config names a newer "latestVersion";
 * the policy pages are plain dialogs titled with the page's name.
 */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;

public class BFYMethod {
    public interface OnUpdateTypeListener {
        void onResult(ShowUpdateType type);
    }

    public static void getUpdateType(boolean showDialog, boolean userCheck, OnUpdateTypeListener listener) {
        String latest = BFYConfig.getOtherParamsForKey("latestVersion", "");
        boolean newer = compareVersion(latest, AppUtils.getAppVersionName()) > 0;
        listener.onResult(newer ? ShowUpdateType.ShowUpdateTypeNormal : ShowUpdateType.ShowUpdateTypeNone);
    }

    /* Compares dotted versions part by part; a missing or unreadable part counts as 0. */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    public static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void updateApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static String getRelyVersion(String relyVersion) {
        return relyVersion;
    }

    public static void openUrl(Activity activity, UrlType urlType) {
        new AlertDialog.Builder(activity).setTitle(urlType.title).setPositiveButton("确定", null).show();
    }
}
