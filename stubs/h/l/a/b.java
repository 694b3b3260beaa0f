/*
 * Replacement for the obfuscated notch helper (not served): a(Activity) lets the window draw into
 * the cutout area, a(Activity, listener) reports the window's display cutout once it is laid out.
 */
package h.l.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class b {
    public static final b instance = new b();

    public static b b() {
        return instance;
    }

    public interface Listener {
        void a(Info info);
    }

    /* a: the window has a display cutout; b: its bounding rectangles. */
    public static class Info {
        public boolean a;
        public List<Rect> b = new ArrayList<>();
    }

    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }

    public void a(Activity activity, Listener listener) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? null : insets.getDisplayCutout();
            Info info = new Info();
            info.a = cutout != null;
            if (cutout != null) info.b = cutout.getBoundingRects();
            listener.a(info);
        });
    }
}
