// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.callback;

/**
 * Answers the listener with the failure {"resultCode":1,"resultMsg":desc,...}
 * (CallbackManager.sendErrorResult).
 */
class CallFailedCallback implements Runnable {
    final CallbackManager manager;
    final String desc;

    CallFailedCallback(CallbackManager manager, String desc) {
        this.manager = manager;
        this.desc = desc;
    }

    @Override
    public void run() {
        synchronized ("callbackLock") {
            CallbackManager.sendErrorResult(manager.listener, desc);
        }
    }
}
