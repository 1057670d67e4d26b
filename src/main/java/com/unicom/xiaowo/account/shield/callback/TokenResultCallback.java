/*
 * Runnable posted by CallbackManager.notifyTokenResult that logs the result string and passes it
 * unchanged to the manager's listener.
 */
package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.log.SdkLogger;

/**
 * 取号结果回调
 */
class TokenResultCallback implements Runnable {
  final CallbackManager manager;
  final String result;

  TokenResultCallback(CallbackManager mananger, String result) {
    manager = mananger;
    this.result = result;
  }

  @Override
  public void run() {
    // Holds the shared "callbackLock" monitor; any exception from the listener call, including one
    // from a null listener, is logged and swallowed.
    synchronized ("callbackLock") {
      try {
        SdkLogger.log("cbresult:" + result);
        manager.listener.onResult(result);
      } catch (Exception e) {
        SdkLogger.log("sendTokenResult error:" + e.getMessage());
      }
    }
  }
}
