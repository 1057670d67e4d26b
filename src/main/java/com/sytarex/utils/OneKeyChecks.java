package com.sytarex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** What carrier one-key login needs from the device: a network, mobile data switched on, a ready SIM. */
public class OneKeyChecks {

    /**
     * getActiveNetworkInfo is deprecated; the suppression covers it.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        // Any connected network counts here, Wi-Fi as well as mobile.
        return info != null && info.isConnected();
    }

    /** Whether the user has mobile data switched on (whatever network is in use now). */
    public static boolean isMobileDataOn(Context context) {
        try {
            // isDataEnabled exists only from API 26. Older devices read the global setting
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm != null && tm.isDataEnabled();
            }
            // A missing setting reads as 0, which counts as off.
            return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1;
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Every other state, such as absent, locked or unknown, counts as not ready.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
