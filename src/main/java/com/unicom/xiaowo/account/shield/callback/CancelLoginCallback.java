/*
 * Runnable posted by CallbackManager.notifyLoginCancel that builds a JSON result with resultCode 2
 * and hands its string to the manager's listener.
 */
package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.log.SdkLogger;

import org.json.JSONObject;

/**
 * 取消登录回调
 */
class CancelLoginCallback implements Runnable {
  final CallbackManager manager;

  CancelLoginCallback(CallbackManager mananger) {
    manager = mananger;
  }

  @Override
  public void run() {
    // Locks on the interned literal "callbackLock", the same object the switch-account and token
    // callbacks lock on. If no listener is set, the NullPointerException is caught and only
    // logged.
    synchronized ("callbackLock") {
      try {
        JSONObject resultObj = new JSONObject();
        resultObj.put("resultCode", 2);
        resultObj.put("resultMsg", "取消登录");
        resultObj.put("resultData", "");
        resultObj.put("operatorType", "CU");
        SdkLogger.log("cbresult:" + resultObj.toString());
        manager.listener.onResult(resultObj.toString());
      } catch (Exception e) {
        SdkLogger.log("sendLoginCancel error:" + e.getMessage());
      }
    }
  }
}
