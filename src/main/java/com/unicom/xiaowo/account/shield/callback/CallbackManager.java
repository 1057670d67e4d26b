/*
 * Single process-wide dispatcher that turns SDK events into calls on one registered
 * ResultListener. Each notify method wraps its payload in a Runnable and posts it to a Handler on
 * the main looper. The listener is therefore invoked later on the main thread, in posting order,
 * not inside the notify call. The runnables read the listener field when they execute, not when
 * they are posted.
 */
package com.unicom.xiaowo.account.shield.callback;

import android.os.Handler;
import android.os.Looper;

import com.unicom.xiaowo.account.shield.ResultListener;

import org.json.JSONObject;

public class CallbackManager {
    private volatile static CallbackManager instance = null;
    private Handler mainHandler;
    /**
     * Package-private so the posted runnables in this package can read it at run time.
     */
    ResultListener listener = null;
    static volatile boolean resultPending = false;

    private CallbackManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Uses double-checked locking; the volatile instance field keeps a second thread from seeing a
     * half-built manager.
     */
    public static CallbackManager getInstance() {
        if (instance == null) {
            synchronized (CallbackManager.class) {
                if (instance == null) {
                    instance = new CallbackManager();
                }
            }
        }
        return instance;
    }

    //通知取消登录
    public void notifyLoginCancel() {
        mainHandler.post(new CancelLoginCallback(this));
    }

    //通知切换账号
    public void notifySwitchAccount() {
        mainHandler.post(new SwitchAccountCallback(this));
    }

    public void notifyLoginResult(String resultStr) {
        mainHandler.post(new LoginResultCallback(this, resultStr));
    }

    //通知取号结果
    public void notifyTokenResult(String resultStr) {
        mainHandler.post(new TokenResultCallback(this, resultStr));
    }

    public void setResultListener(ResultListener listener) {
        // Clears the pending flag and replaces any earlier listener, so events already posted but
        // not yet run go to the new listener.
        resultPending = false;
        if (this.listener != null) {
            this.listener = null;
        }
        this.listener = listener;
    }

    public void notifyResult(String result) {
        mainHandler.post(new ResultNotifyCallback(this, result));
    }

    public void notifyCallFailed(String desc) {
        mainHandler.post(new CallFailedCallback(this, desc));
    }

    /**
     * Builds the same JSON shape the callbacks use, with resultCode 1, and calls the given
     * listener directly on the current thread rather than through the main handler; a null
     * listener is skipped.
     */
    public static void sendErrorResult(ResultListener listener, String desc) {
        try {
            JSONObject resultObj = new JSONObject();
            resultObj.put("resultCode", 1);
            resultObj.put("resultMsg", desc);
            resultObj.put("resultData", "");
            resultObj.put("traceId", "");
            resultObj.put("operatorType", "CU");
            if (listener != null) {
                listener.onResult(resultObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
