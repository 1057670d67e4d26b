package com.rom.util;

import android.os.Build;

/**
 * Tells which vendor ROM the device runs, for the vendor status-bar hooks.
 */
public class RomUtils {

    public enum Rom {
        MIUI, Flyme, Other
    }

    public static Rom getRom() {
        // Checked first, so a Xiaomi device counts as MIUI whatever its display string says.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return Rom.MIUI;
        }
        // Case-insensitive: any display string containing "flyme" matches.
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return Rom.Flyme;
        }
        return Rom.Other;
    }
}
