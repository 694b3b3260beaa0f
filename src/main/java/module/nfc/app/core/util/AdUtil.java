/*
 * Stand-in for the reward-ad service (ads are not rebuilt): no ad plays, and the reward is
 * reported on the main thread.
 */
package module.nfc.app.core.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdUtil {
    public static void showRewardAd(Activity activity, String loadingText, boolean showLoading, RewardCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
