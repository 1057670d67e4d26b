// Stand-in for msdx status-bar-compat (com.githang:status-bar-compat; not served by Maven Central): only the members this app calls.
package com.githang.statusbar;

import android.view.Window;

/** The short name some callers use for {@link StatusBarCompat}. */
public final class c_2 {

    private c_2() {
    }

    /** See {@link StatusBarCompat#c(Window, boolean)}. */
    public static void c(Window window, boolean translucent) {
        StatusBarCompat.c(window, translucent);
    }

    /** See {@link StatusBarCompat#b(Window, boolean)}. */
    public static void b(Window window, boolean lightStatusBar) {
        StatusBarCompat.b(window, lightStatusBar);
    }
}
