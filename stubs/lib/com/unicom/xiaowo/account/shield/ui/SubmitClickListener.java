// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

import android.view.View;
import android.widget.Toast;

/** The login button: asks for the token once the privacy box is ticked, else shows the theme's hint. */
class SubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mCb_check != null && !activity.mCb_check.isChecked()) {
            String hint = activity.mLoginThemeConfig == null ? null
                    : activity.mLoginThemeConfig.getPrivacyUnCheckedToastText();
            if (hint != null) {
                Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        activity.quickLogin(activity);
    }
}
