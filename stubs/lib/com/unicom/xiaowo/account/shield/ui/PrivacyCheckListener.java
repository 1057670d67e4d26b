// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.ui;

import android.widget.CompoundButton;

import com.unicom.xiaowo.account.shield.resource.ResourceHelper;

/** Shows the theme's checked or unchecked image as the privacy box's background. */
class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    PrivacyCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        String image = checked ? activity.mLoginThemeConfig.getCheckedImgPath()
                : activity.mLoginThemeConfig.getUnCheckedImgPath();
        button.setBackgroundResource(ResourceHelper.getDrawable(activity, image));
    }
}
