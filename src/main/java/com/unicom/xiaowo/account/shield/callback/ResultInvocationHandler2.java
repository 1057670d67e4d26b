/*
 * Behaves the same way as ResultInvocationHandler: a call named onResult has its first argument
 * cast to String and passed to notifyResult. Every other method posts a call-failed notice, and
 * the proxy returns null.
 */
package com.unicom.xiaowo.account.shield.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class ResultInvocationHandler2 implements InvocationHandler {
  final LoginSdkManager target;

  ResultInvocationHandler2(LoginSdkManager target) {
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
