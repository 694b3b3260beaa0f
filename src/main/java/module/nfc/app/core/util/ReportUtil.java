/*
 * Stand-in for the analytics service (not rebuilt): each event is logged.
 */
package module.nfc.app.core.util;

import android.util.Log;

public class ReportUtil {
    public static void report(String eventId, String key, String value) {
        Log.i("ReportUtil", eventId + " " + key + "=" + value);
    }
}
