// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

import android.content.Context;
import android.view.View;

import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;

import java.util.HashMap;

/** A click on a view registered in LoginSdkManager goes to that view's own listener. */
class DynamicViewClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final HashMap<String, LoginRegisterViewConfig> views;
    final String key;
    final Context context;

    DynamicViewClickListener(LoginActivity activity, HashMap<String, LoginRegisterViewConfig> views,
                             String key, Context context) {
        this.activity = activity;
        this.views = views;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LoginRegisterViewConfig config = views.get(key);
        if (config != null && config.getListener() != null) {
            config.getListener().onClick(v);
        }
    }
}
