// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.util;

/**
 * How the login page is built: from the bundled layout styled by a LoginThemeConfig (the app gives
 * only that, never a LoginPageConfig), with the views registered in LoginSdkManager added to it.
 */
public class SdkSwitch {

    public static boolean isUseXml() {
        return false;
    }

    public static boolean isDynamicViewEnabled() {
        return true;
    }
}
