// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield;

import android.content.Context;

import com.unicom.xiaowo.account.shield.callback.CallbackManager;
import com.unicom.xiaowo.account.shield.log.SdkLogger;
import com.unicom.xiaowo.account.shield.util.ListenerHub;

/**
 * One-key login through the unicom carrier. There is no carrier network here: preGetToken and
 * requestToken open no page and answer, on the main thread through CallbackManager, with the
 * failure {"resultCode":1,"resultMsg":"no carrier network","resultData":"",...} and no token.
 */
public class UniAccountHelper {
    public static final String NO_NETWORK_MSG = "no carrier network";
    private static UniAccountHelper instance;

    private UniAccountHelper() {
    }

    public static synchronized UniAccountHelper getInstance() {
        if (instance == null) {
            instance = new UniAccountHelper();
        }
        return instance;
    }

    public void init(Context context, String appId, String appKey) {
    }

    /** Turns SdkLogger's debug log on or off. */
    public void setLogEnable(boolean enable) {
        SdkLogger.setEnabled(enable);
    }

    public void preGetToken(int timeoutMs, ResultListener listener) {
        answerNoNetwork(listener);
    }

    public void requestToken(LoginThemeConfig config, ResultListener listener) {
        answerNoNetwork(listener);
    }

    /** Closes the unicom login pages that are open (none is opened here). */
    public void quitAuthActivity() {
        ListenerHub.getInstance().finishAll();
    }

    private static void answerNoNetwork(ResultListener listener) {
        CallbackManager manager = CallbackManager.getInstance();
        manager.setResultListener(listener);
        manager.notifyCallFailed(NO_NETWORK_MSG);
    }
}
