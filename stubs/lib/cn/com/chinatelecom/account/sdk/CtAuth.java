// Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtSetting;

/**
 * One-key login through the telecom carrier. There is no carrier network here: requestPreLogin
 * and openAuthActivity open nothing and answer, on the main thread, with the failure
 * {"result":-10001,"msg":"no carrier network"}.
 */
public class CtAuth {
    public static final int NO_NETWORK_CODE = -10001;
    private static final String FAILURE = "{\"result\":" + NO_NETWORK_CODE + ",\"msg\":\"no carrier network\"}";
    private static CtAuth instance;

    private CtAuth() {
    }

    public static synchronized CtAuth getInstance() {
        if (instance == null) {
            instance = new CtAuth();
        }
        return instance;
    }

    public void init(Context context, String appId, String appSecret, boolean debug) {
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        answer(listener);
    }

    public void openAuthActivity(Context context, AuthPageConfig pageConfig, AuthViewConfig viewConfig,
                                 ResultListener listener) {
        answer(listener);
    }

    /** No auth page is ever open here. */
    public void finishAuthActivity() {
    }

    private static void answer(final ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(FAILURE);
                }
            }
        });
    }
}
