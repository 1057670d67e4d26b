// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk, vendor jar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-key login through the mobile carrier. There is no carrier network here: loginAuth opens no
 * page and answers, on the main thread, with a failure and no token:
 * {"resultCode":"-10001","desc":"no carrier network"}.
 */
public class AuthnHelper {
    public static final String NO_NETWORK_CODE = "-10001";
    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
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

    public void loginAuth(String appId, String appKey, final TokenListener listener, final int requestCode) {
        final JSONObject failure = new JSONObject();
        try {
            failure.put("resultCode", NO_NETWORK_CODE);
            failure.put("desc", "no carrier network");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTokenComplete(requestCode, failure);
                }
            }
        });
    }

    /** No login page is ever open here. */
    public void quitAuthActivity() {
    }
}
