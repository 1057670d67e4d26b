// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.log.SdkLogger;

/** Passes the result text unchanged to the listener; without a listener it is only logged. */
class LoginResultCallback implements Runnable {
    final CallbackManager manager;
    final String result;

    LoginResultCallback(CallbackManager manager, String result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized ("callbackLock") {
            try {
                SdkLogger.log("cbresult:" + result);
                manager.listener.onResult(result);
            } catch (Exception e) {
                SdkLogger.log("LoginResultCallback error:" + e.getMessage());
            }
        }
    }
}
