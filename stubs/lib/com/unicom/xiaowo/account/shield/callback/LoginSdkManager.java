// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;

import java.util.HashMap;

/**
 * What the unicom login page (ui.LoginActivity) shows. No number is pre-fetched and no page is
 * opened here (see UniAccountHelper), so there is no phone number, page or theme config, nor an
 * integrator activity to forward the page's lifecycle to; only the registered views are kept.
 */
public class LoginSdkManager {
    private static LoginSdkManager instance;
    private HashMap<String, LoginRegisterViewConfig> registerViews;

    private LoginSdkManager() {
    }

    public static synchronized LoginSdkManager getInstance() {
        if (instance == null) {
            instance = new LoginSdkManager();
        }
        return instance;
    }

    public HashMap<String, LoginRegisterViewConfig> getRegisterViews() {
        return registerViews;
    }

    public void setRegisterViews(HashMap<String, LoginRegisterViewConfig> views) {
        registerViews = views;
    }

    public String getPhoneNumber() {
        return null;
    }

    public Object getLocalActivity() {
        return null;
    }

    public LoginPageConfig getPageConfig() {
        return null;
    }

    public LoginThemeConfig getThemeConfig() {
        return null;
    }
}
