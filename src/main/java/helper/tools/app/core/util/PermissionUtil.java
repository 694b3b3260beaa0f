/*
 * requestPermissions either answers at once when everything is already granted, or stores the
 * callback in pending under its request code and asks the system. onRequestPermissionsResult
 * removes that entry and reports whether every permission was granted. A new request with the same
 * code replaces a callback that is still waiting.
 */
package helper.tools.app.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限申请：已有权限直接回调；否则提示用途并发起系统申请，结果由 BaseActivity 转回这里。
 */
public class PermissionUtil {
    public interface OnPermissionResult {
        void onResult(boolean result);
    }

    /* 等待结果的回调，按请求码保存 */
    public static Map<Integer, OnPermissionResult> pending = new HashMap<>();

    /**
     * An empty array passes the loop and counts as granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Context context, String tag, int requestCode, String tip, String[] permissions, OnPermissionResult result) {
        if (hasPermissions(context, permissions)) {
            result.onResult(true);
            return;
        }
        pending.put(requestCode, result);
        Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
        // The cast requires the context to be an Activity.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        OnPermissionResult result = pending.remove(requestCode);
        // Unknown or already answered codes are ignored, so each callback runs at most once per
        // request.
        if (result == null) return;
        // An empty result array counts as denied; otherwise one denial is enough, so {GRANTED,
        // DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int grant : grantResults) granted &= grant == PackageManager.PERMISSION_GRANTED;
        result.onResult(granted);
    }
}
