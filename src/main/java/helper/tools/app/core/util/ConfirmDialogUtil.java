/*
 * Shows a two-button confirmation dialog and passes the choice to a listener.
 */
package helper.tools.app.core.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.vr9.cv62.tvl.R;

public class ConfirmDialogUtil {
    public interface OnConfirmListener {
        void onResult(boolean yes_no);
    }

    /* 确认是否开始 WiFi 安全检测，确定和取消都会回调 */
    public static void show(Activity activity, OnConfirmListener listener) {
        // Closing the dialog with Back or a tap outside presses neither button, so in that case
        // the listener is not called at all.
        new AlertDialog.Builder(activity).setTitle(R.string.tip).setMessage(R.string.safe_check_confirm)
                .setPositiveButton(R.string.ok, (d, w) -> listener.onResult(true))
                .setNegativeButton(R.string.cancel, (d, w) -> listener.onResult(false)).show();
    }
}
