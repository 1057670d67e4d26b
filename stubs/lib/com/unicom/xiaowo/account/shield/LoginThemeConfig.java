// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield;

import android.graphics.Typeface;

/**
 * Look of the unicom login page (ui.LoginActivity). Sizes and offsets are in dp; an offset "_B"
 * other than 0 measures from the bottom, an X offset of 0 leaves the view where the layout puts it.
 * Images are drawable names.
 */
public class LoginThemeConfig {
    private String authBGImgPath;
    private int statusBarColor;
    private int navigationBarColor;
    private boolean lightColor;
    private int navColor;
    private int authNavHeight;
    private boolean authNavTransparent;
    private boolean authNavGone;
    private String navText;
    private int navTextColor;
    private int navTextSize;
    private boolean navTextBold;
    private String navReturnImgPath;
    private int returnImgWidth;
    private int returnImgHeight;
    private boolean navReturnImgHidden;
    private int returnImgOffsetX;
    private String logoImgPath;
    private int logoWidthDip;
    private int logoHeightDip;
    private boolean logoHidden;
    private int logoOffsetY;
    private int logoOffsetY_B;
    private int logoOffsetX;
    private int numberColor;
    private int numberSize;
    private int numFieldOffsetY;
    private int numFieldOffsetY_B;
    private int numFieldOffsetX;
    private String switchText;
    private int switchColor;
    private int switchSize;
    private boolean switchAccHidden;
    private int switchAccOffsetY;
    private int switchOffsetY_B;
    private int switchOffsetX;
    private String loginImgPath;
    private int logBtnWidth;
    private int logBtnHeight;
    private int logBtnOffsetY;
    private int logBtnOffsetY_B;
    private int logBtnOffsetX;
    private String loginButtonText;
    private int loginButtonColor;
    private int logBtnTextSize;
    private String loadingView;
    private int loadingViewWidth;
    private int loadingViewHeight;
    private int loadingViewOffsetRight;
    private int sloganColor;
    private int sloganSize;
    private int sloganOffsetY;
    private int sloganOffsetY_B;
    private int sloganOffsetX;
    private String unCheckedImgPath;
    private String checkedImgPath;
    private int privacyCheckBoxWidth;
    private int privacyCheckBoxHeight;
    private boolean privacyState;
    private final String[] clauseNames = {"", "", ""};
    private int privacyLayoutWidth;
    private int privacyOffsetX;
    private int privacyOffsetY;
    private int privacyOffsetY_B;
    private int baseClauseColor;
    private int clauseColor;
    private int privacyClausetextSize;
    private final String[] privacyTexts = {"", "", "", ""};
    private String privacyUnCheckedToastText;

    private LoginThemeConfig() {
    }

    public String getAuthBGImgPath() { return authBGImgPath; }
    public int getStatusBarColor() { return statusBarColor; }
    public int getNavigationBarColor() { return navigationBarColor; }
    public boolean isLightColor() { return lightColor; }
    public int getNavColor() { return navColor; }
    public int getAuthNavHeight() { return authNavHeight; }
    public boolean isAuthNavTransparent() { return authNavTransparent; }
    public boolean isAuthNavGone() { return authNavGone; }
    public String getNavText() { return navText; }
    public int getNavTextColor() { return navTextColor; }
    public int getNavTextSize() { return navTextSize; }
    public Typeface getNavTextTypeface() { return navTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT; }
    public String getNavReturnImgPath() { return navReturnImgPath; }
    public int getReturnImgWidth() { return returnImgWidth; }
    public int getReturnImgHeight() { return returnImgHeight; }
    public boolean isNavReturnImgHidden() { return navReturnImgHidden; }
    public int getReturnImgOffsetX() { return returnImgOffsetX; }
    public String getLogoImgPath() { return logoImgPath; }
    public int getLogoWidthDip() { return logoWidthDip; }
    public int getLogoHeightDip() { return logoHeightDip; }
    public boolean isLogoHidden() { return logoHidden; }
    public int getLogoOffsetY() { return logoOffsetY; }
    public int getLogoOffsetY_B() { return logoOffsetY_B; }
    public int getLogoOffsetX() { return logoOffsetX; }
    public int getNumberColor() { return numberColor; }
    public int getNumberSize() { return numberSize; }
    public int getNumFieldOffsetY() { return numFieldOffsetY; }
    public int getNumFieldOffsetY_B() { return numFieldOffsetY_B; }
    public int getNumFieldOffsetX() { return numFieldOffsetX; }
    public String getSwitchText() { return switchText; }
    public int getSwitchColor() { return switchColor; }
    public int getSwitchSize() { return switchSize; }
    /** No builder call sets a typeface for the switch text. */
    public Typeface getSwitchViewTypeface() { return Typeface.DEFAULT; }
    public boolean isSwitchAccHidden() { return switchAccHidden; }
    public int getSwitchAccOffsetY() { return switchAccOffsetY; }
    public int getSwitchOffsetY_B() { return switchOffsetY_B; }
    public int getSwitchOffsetX() { return switchOffsetX; }
    public String getLoginImgPath() { return loginImgPath; }
    public int getLogBtnWidth() { return logBtnWidth; }
    public int getLogBtnHeight() { return logBtnHeight; }
    public int getLogBtnOffsetY() { return logBtnOffsetY; }
    public int getLogBtnOffsetY_B() { return logBtnOffsetY_B; }
    public int getLogBtnOffsetX() { return logBtnOffsetX; }
    public String getLoginButtonText() { return loginButtonText; }
    public int getLoginButtonColor() { return loginButtonColor; }
    public int getLogBtnTextSize() { return logBtnTextSize; }
    /** No builder call sets a typeface for the login button text. */
    public Typeface getLogBtnTextViewTypeface() { return Typeface.DEFAULT; }
    public String getLoadingView() { return loadingView; }
    public int getLoadingViewWidth() { return loadingViewWidth; }
    public int getLoadingViewHeight() { return loadingViewHeight; }
    public int getLoadingViewOffsetRight() { return loadingViewOffsetRight; }
    public int getSloganColor() { return sloganColor; }
    public int getSloganSize() { return sloganSize; }
    public int getSloganOffsetY() { return sloganOffsetY; }
    public int getSloganOffsetY_B() { return sloganOffsetY_B; }
    public int getSloganOffsetX() { return sloganOffsetX; }
    public String getUnCheckedImgPath() { return unCheckedImgPath; }
    public String getCheckedImgPath() { return checkedImgPath; }
    public int getPrivacyCheckBoxWidth() { return privacyCheckBoxWidth; }
    public int getPrivacyCheckBoxHeight() { return privacyCheckBoxHeight; }
    public boolean isPrivacyState() { return privacyState; }
    /** The three clause names of setPrivacyClauseText; an empty name is no clause. */
    public String[] getClauseNames() { return clauseNames.clone(); }
    public int getPrivacyLayoutWidth() { return privacyLayoutWidth; }
    public int getPrivacyOffsetX() { return privacyOffsetX; }
    public int getPrivacyOffsetY() { return privacyOffsetY; }
    public int getPrivacyOffsetY_B() { return privacyOffsetY_B; }
    public int getBaseClauseColor() { return baseClauseColor; }
    public int getClauseColor() { return clauseColor; }
    public int getPrivacyClausetextSize() { return privacyClausetextSize; }
    /** The four texts of setPrivacyTextView, which go before, between and after the clauses. */
    public String[] getPrivacyTexts() { return privacyTexts.clone(); }
    public String getPrivacyUnCheckedToastText() { return privacyUnCheckedToastText; }

    public static class Builder {
        private final LoginThemeConfig c = new LoginThemeConfig();

        public Builder setAuthBGImgPath(String path) {
            c.authBGImgPath = path;
            return this;
        }

        /** The login page always fills the screen here: the dialog mode is not kept. */
        public Builder setDialogTheme(boolean dialogTheme, int width, int height, int offsetX, int offsetY,
                                      boolean bottom) {
            return this;
        }

        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean lightColor) {
            c.statusBarColor = statusBarColor;
            c.navigationBarColor = navigationBarColor;
            c.lightColor = lightColor;
            return this;
        }

        public Builder setAuthNavLayout(int navColor, int height, boolean transparent, boolean gone) {
            c.navColor = navColor;
            c.authNavHeight = height;
            c.authNavTransparent = transparent;
            c.authNavGone = gone;
            return this;
        }

        /** The clause page's title (the last three values) is not kept: no clause page opens here. */
        public Builder setAuthNavTextView(String text, int color, int size, boolean bold,
                                          String clauseNavText, int clauseNavColor, int clauseNavSize) {
            c.navText = text;
            c.navTextColor = color;
            c.navTextSize = size;
            c.navTextBold = bold;
            return this;
        }

        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden,
                                               int offsetX) {
            c.navReturnImgPath = path;
            c.returnImgWidth = width;
            c.returnImgHeight = height;
            c.navReturnImgHidden = hidden;
            c.returnImgOffsetX = offsetX;
            return this;
        }

        public Builder setLogoImgView(String path, int width, int height, boolean hidden,
                                      int offsetY, int offsetY_B, int offsetX) {
            c.logoImgPath = path;
            c.logoWidthDip = width;
            c.logoHeightDip = height;
            c.logoHidden = hidden;
            c.logoOffsetY = offsetY;
            c.logoOffsetY_B = offsetY_B;
            c.logoOffsetX = offsetX;
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetY_B, int offsetX) {
            c.numberColor = color;
            c.numberSize = size;
            c.numFieldOffsetY = offsetY;
            c.numFieldOffsetY_B = offsetY_B;
            c.numFieldOffsetX = offsetX;
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden,
                                     int offsetY, int offsetY_B, int offsetX) {
            c.switchText = text;
            c.switchColor = color;
            c.switchSize = size;
            c.switchAccHidden = hidden;
            c.switchAccOffsetY = offsetY;
            c.switchOffsetY_B = offsetY_B;
            c.switchOffsetX = offsetX;
            return this;
        }

        public Builder setLogBtnLayout(String path, int width, int height, int offsetY, int offsetY_B,
                                       int offsetX) {
            c.loginImgPath = path;
            c.logBtnWidth = width;
            c.logBtnHeight = height;
            c.logBtnOffsetY = offsetY;
            c.logBtnOffsetY_B = offsetY_B;
            c.logBtnOffsetX = offsetX;
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            c.loginButtonText = text;
            c.loginButtonColor = color;
            c.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnLoadingView(String path, int width, int height, int offsetRight) {
            c.loadingView = path;
            c.loadingViewWidth = width;
            c.loadingViewHeight = height;
            c.loadingViewOffsetRight = offsetRight;
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetY_B, int offsetX) {
            c.sloganColor = color;
            c.sloganSize = size;
            c.sloganOffsetY = offsetY;
            c.sloganOffsetY_B = offsetY_B;
            c.sloganOffsetX = offsetX;
            return this;
        }

        public Builder setPrivacyCheckBox(String uncheckedPath, String checkedPath, int width, int height,
                                          boolean checked) {
            c.unCheckedImgPath = uncheckedPath;
            c.checkedImgPath = checkedPath;
            c.privacyCheckBoxWidth = width;
            c.privacyCheckBoxHeight = height;
            c.privacyState = checked;
            return this;
        }

        /** The URLs are not kept: no clause page opens here. */
        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2,
                                            String name3, String url3) {
            c.clauseNames[0] = name1;
            c.clauseNames[1] = name2;
            c.clauseNames[2] = name3;
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetX, int offsetY, int offsetY_B) {
            c.privacyLayoutWidth = width;
            c.privacyOffsetX = offsetX;
            c.privacyOffsetY = offsetY;
            c.privacyOffsetY_B = offsetY_B;
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int textSize) {
            c.baseClauseColor = baseColor;
            c.clauseColor = clauseColor;
            c.privacyClausetextSize = textSize;
            return this;
        }

        public Builder setPrivacyTextView(String text1, String text2, String text3, String text4) {
            c.privacyTexts[0] = text1;
            c.privacyTexts[1] = text2;
            c.privacyTexts[2] = text3;
            c.privacyTexts[3] = text4;
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String text) {
            c.privacyUnCheckedToastText = text;
            return this;
        }

        public LoginThemeConfig build() {
            return c;
        }
    }
}
