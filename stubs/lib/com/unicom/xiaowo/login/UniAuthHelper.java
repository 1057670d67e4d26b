// Stand-in for the China Unicom login plugin (com.unicom.xiaowo.login, loaded by the Unicom one-key login SDK; vendor code, not on Maven Central): a plain stand-in with only the members the SDK calls.
package com.unicom.xiaowo.login;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached by reflection from the unicom login page (through util.PluginLoader). There is no
 * carrier network here: no launch check is valid, requestToken answers with the failure
 * {"resultCode":1,"resultMsg":"no carrier network","resultData":"",...} and no token, and no log
 * is uploaded.
 */
public class UniAuthHelper {
    private static UniAuthHelper instance;

    private UniAuthHelper() {
    }

    public static synchronized UniAuthHelper getInstance() {
        if (instance == null) {
            instance = new UniAuthHelper();
        }
        return instance;
    }

    public boolean checkAuthValid(Context context, String authCheck) {
        return false;
    }

    public void requestToken(ResultListener listener) {
        JSONObject failure = new JSONObject();
        try {
            failure.put("resultCode", 1);
            failure.put("resultMsg", "no carrier network");
            failure.put("resultData", "");
            failure.put("traceId", "");
            failure.put("operatorType", "CU");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onResult(failure.toString());
    }

    public String uploadLog(Context context, String event) {
        return "";
    }
}
