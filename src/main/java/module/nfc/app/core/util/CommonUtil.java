/*
 * Static helpers for a short toast, a remote-config flag and the app's version name.
 */
package module.nfc.app.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class CommonUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /* 远程配置 restrictedMode 为 "1" 时进入受限模式：不跳系统设置，不显示解锁引导 */
    public static boolean isRestrictedMode() {
        // Calling equals on the literal makes a missing or null value count as not restricted.
        return "1".equals(BFYConfig.getOtherParamsForKey("restrictedMode", ""));
    }

    public static String getVersionName(Context context) {
        try {
            // The lookup names the app's own package; NameNotFoundException is checked and must be
            // handled, and it yields an empty string here.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
