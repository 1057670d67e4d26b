// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

/** Shows the loading image on the login button. */
class ShowLoadingTask implements Runnable {
    final LoginActivity activity;

    ShowLoadingTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mLoadingView != null) {
            activity.mLoadingView.setVisibility(View.VISIBLE);
        }
    }
}
