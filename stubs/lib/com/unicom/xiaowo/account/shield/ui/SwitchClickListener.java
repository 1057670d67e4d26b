// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

import com.unicom.xiaowo.account.shield.callback.CallbackManager;

/** "Other way of logging in": reports a switch of account (resultCode 3) to the listener. */
class SwitchClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SwitchClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallbackManager.getInstance().notifySwitchAccount();
    }
}
