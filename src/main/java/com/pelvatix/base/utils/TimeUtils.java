package com.pelvatix.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the time picker.
 */
public class TimeUtils {

    /** The time preselected when the picker is given none: now, as HH:mm. */
    public static String getDefaultTime() {
        // A new formatter on each call, since a shared SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }
}
