// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk, vendor jar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-key login through the mobile carrier. No login page opens here. loginAuth answers on the
 * main thread: when the SIM reports its own number (the carrier network knows the line), with
 * {"resultCode":"103000","token":...}, the token standing for that number (its Base64 text, which
 * the one-key login server reads back); else with a failure and no token:
 * {"resultCode":"-10001","desc":"no carrier network"}.
 */
public class AuthnHelper {
    public static final String NO_NETWORK_CODE = "-10001";
    public static final String SUCCESS_CODE = "103000";
    private static AuthnHelper instance;
    private Context context;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static void setDebugMode(boolean debug) {
    }

    /** No login page ever opens here, so the listener is never called. */
    public void setPageInListener(LoginPageInListener listener) {
    }

    /** There is no page to style. */
    public void setAuthThemeConfig(AuthThemeConfig config) {
    }

    /**
     * appId and appKey are ignored here. The SDK checks them with the carrier, so a wrong pair
     * fails there but not in this stub.
     */
    public void loginAuth(String appId, String appKey, final TokenListener listener, final int requestCode) {
        final JSONObject answer = new JSONObject();
        String number = lineNumber();
        try {
            if (number != null && !number.isEmpty()) {
                answer.put("resultCode", SUCCESS_CODE);
                answer.put("token", Base64.encodeToString(number.getBytes(), Base64.NO_WRAP));
            } else {
                answer.put("resultCode", NO_NETWORK_CODE);
                answer.put("desc", "no carrier network");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTokenComplete(requestCode, answer);
                }
            }
        });
    }

    @SuppressWarnings("MissingPermission")
    private String lineNumber() {
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** No login page is ever open here. */
    public void quitAuthActivity() {
    }
}
