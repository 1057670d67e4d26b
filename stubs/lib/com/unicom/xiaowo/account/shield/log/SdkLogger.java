// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.log;

import android.util.Log;

/** Debug log of the SDK, off until UniAccountHelper.setLogEnable(true). */
public class SdkLogger {
    private static volatile boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String message) {
        if (enabled) {
            Log.d("UniAccount", message);
        }
    }
}
