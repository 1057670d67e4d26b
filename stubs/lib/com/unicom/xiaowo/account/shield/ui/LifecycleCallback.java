// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

/** An open login page, kept in ListenerHub so that it can be closed from outside. */
public class LifecycleCallback {
    final LoginActivity activity;

    LifecycleCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void finish() {
        activity.finish();
    }
}
