// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield;

import android.view.View;

/**
 * A view the integrator adds to the login page: rootViewId 1 puts it in the title bar, any other
 * value in the content; a click on it goes to the listener.
 */
public class LoginRegisterViewConfig {
    private final View view;
    private final int rootViewId;
    private final View.OnClickListener listener;

    public LoginRegisterViewConfig(View view, int rootViewId, View.OnClickListener listener) {
        this.view = view;
        this.rootViewId = rootViewId;
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public int getRootViewId() {
        return rootViewId;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
