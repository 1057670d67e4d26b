// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

import com.unicom.xiaowo.account.shield.callback.CallbackManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Gets the plugin's token answer (its ResultListener.onResult): hides the loading image and passes
 * the answer to the listener; any other call is reported as a failed call.
 */
class TokenResultHandler implements InvocationHandler {
    final LoginActivity activity;

    TokenResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if ("onResult".equals(method.getName())) {
            activity.stopLoading();
            CallbackManager.getInstance().notifyTokenResult((String) args[0]);
        } else {
            CallbackManager.getInstance().notifyCallFailed("调用失败");
        }
        return null;
    }
}
