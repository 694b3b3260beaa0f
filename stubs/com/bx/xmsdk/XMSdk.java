/*
 * Stand-in for the XiaoMan ad SDK (an ad service, not rebuilt): exposures and clicks are logged.
 */
package com.bx.xmsdk;

import android.util.Log;

public class XMSdk {
    public static void exposure(String userId, String placeId, String placeMaterialId, String materialId) {
        Log.i("XMSdk", "exposure " + userId + " " + placeId + " " + placeMaterialId + " " + materialId);
    }

    public static void click(String userId, String placeId, String placeMaterialId, String materialId) {
        Log.i("XMSdk", "click " + userId + " " + placeId + " " + placeMaterialId + " " + materialId);
    }
}
