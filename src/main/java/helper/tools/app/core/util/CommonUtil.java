/*
 * Static helpers for a remote-config flag check and a long toast.
 */
package helper.tools.app.core.util;

import android.content.Context;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class CommonUtil {
    /* 远程配置 adFree 为 "1" 时工具不需要看广告解锁 */
    public static boolean isAdFree() {
        // Calling equals on the literal means a null config value gives false instead of throwing.
        return "1".equals(BFYConfig.getOtherParamsForKey("adFree", ""));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
