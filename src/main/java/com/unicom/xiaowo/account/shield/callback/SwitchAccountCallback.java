/*
 * Runnable posted by CallbackManager.notifySwitchAccount that reports a JSON result with
 * resultCode 3 to whichever listener the manager holds when it runs.
 */
package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.log.SdkLogger;

import org.json.JSONObject;

/**
 * 切换账号回调
 */
class SwitchAccountCallback implements Runnable {
  final CallbackManager manager;

  SwitchAccountCallback(CallbackManager mananger) {
    manager = mananger;
  }

  @Override
  public void run() {
    // Shares the interned "callbackLock" monitor with the other callbacks. A missing listener or a
    // JSON failure lands in the catch block and is only logged under "sendSwitchAccount error".
    synchronized ("callbackLock") {
      try {
        JSONObject resultObj = new JSONObject();
        resultObj.put("resultCode", 3);
        resultObj.put("resultMsg", "切换账号");
        resultObj.put("resultData", "");
        resultObj.put("operatorType", "CU");
        SdkLogger.log("cbresult:" + resultObj.toString());
        manager.listener.onResult(resultObj.toString());
      } catch (Exception e) {
        SdkLogger.log("sendSwitchAccount error:" + e.getMessage());
      }
    }
  }
}
