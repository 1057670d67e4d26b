// Stand-in for msdx status-bar-compat (com.githang:status-bar-compat; not served by Maven Central): only the members this app calls.
package com.githang.statusbar;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers.
 * setTranslucent(window, true): the content is drawn behind a transparent status bar (the window's
 * content no longer fits the system windows); setTranslucent(window, false) undoes it.
 * setLightStatusBar(window, true): dark status bar icons for a light background; false: light icons.
 */
public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /** Draws the content behind a transparent status bar, or back below an opaque one. */
    public static void setTranslucent(Window window, boolean translucent) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decor.setSystemUiVisibility(flags);
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (translucent) {
                window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            }
        }
        setFitsSystemWindows(window, !translucent);
    }

    /** Dark status bar icons (for a light bar) when true, light icons when false. */
    public static void setLightStatusBar(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Sets fitsSystemWindows on the root view of the activity content, if there is one. */
    public static void setFitsSystemWindows(Window window, boolean fits) {
        View content = window.getDecorView().findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            View root = ((ViewGroup) content).getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(fits);
            }
        }
    }
}
