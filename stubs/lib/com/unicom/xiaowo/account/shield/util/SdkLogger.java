// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.util;

import android.util.Log;

/** Error log of the SDK's login page. */
public class SdkLogger {

    public static void logError(String message) {
        Log.e("UniAccount", String.valueOf(message));
    }
}
