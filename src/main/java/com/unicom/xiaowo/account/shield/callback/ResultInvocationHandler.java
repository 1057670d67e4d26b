/*
 * Dynamic-proxy handler that forwards a call to any method named onResult, passing its first
 * argument as a String to CallbackManager.notifyResult. Any other method triggers
 * notifyCallFailed, and every proxied call returns null.
 */
package com.unicom.xiaowo.account.shield.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class ResultInvocationHandler implements InvocationHandler {
  final LoginSdkManager target;

  ResultInvocationHandler(LoginSdkManager target) {
    this.target = target;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    if ("onResult".equals(method.getName())) {
      CallbackManager.getInstance().notifyResult((String) args[0]);
    } else {
      CallbackManager.getInstance().notifyCallFailed("调用失败");
    }
    return null;
  }
}
