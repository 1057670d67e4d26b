// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

/** Hides the loading image on the login button. */
class HideLoadingTask implements Runnable {
    final LoginActivity activity;

    HideLoadingTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mLoadingView != null) {
            activity.mLoadingView.stopAnimation();
        }
    }
}
