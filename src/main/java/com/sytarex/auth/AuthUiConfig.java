/*
 * Holds the styling values for the one-tap login page that both AuthLauncher.buildViewConfig and
 * LoginThemeFactory.buildThemeConfig read. The class declares no constructor or setters, so each
 * field keeps its Java default (null, 0 or false) until it is assigned some other way. The getters
 * return the fields unchanged. Image fields hold drawable names rather than ids. AuthLauncher
 * converts only a few sizes from dp, while LoginThemeFactory passes every value through as it is.
 */
package com.sytarex.auth;

/**
 * 授权页各种属性的配置
 */
public class AuthUiConfig {

    //loading图片
    private String loadingImage;
    //loading宽
    private int loadingWidth;
    //loading高
    private int loadingHeight;
    //导航返回按钮宽
    private int navBackWidth;
    //导航返回按钮高
    private int navBackHeight;
    //标题大小
    private int navTitleSize;
    //导航返回按钮边距
    private int navBackMargin;
    //导航高度
    private int navHeight;
    //切换号码文字
    private String switchText;
    //切换号码文字大小
    private int switchSize;
    //登录按钮宽
    private int logBtnWidth;
    //登录按钮高
    private int logBtnHeight;
    //登录按钮字体大小
    private int loginBtnTextSize;
    //loading 的边距
    private int loadingMargin;
    //品牌字体大小
    private int sloganSize;
    //隐私字体大小
    private int privacyTextSize;
    //隐私协议checkbox
    private String checkBoxImage;
    //导航背景色
    private int navBgColor;
    //导航标题
    private String navTitle;
    //导航标题颜色
    private int navTitleColor;
    //logo图片
    private String logoImage;
    //logo宽
    private int logoWidth;
    //logo高
    private int logoHeight;
    //导航返回键图片
    private String navBackImage;
    //手机号码颜色
    private int numberColor;
    //品牌字体颜色
    private int sloganColor;
    //切换颜色
    private int switchColor;
    //登录文字
    private String loginBtnText;
    //登录按钮字体颜色
    private int loginBtnTextColor;
    //登录按钮背景图片
    private String loginBgImage;
    //隐私协议字体颜色
    private int privacyTextColor;
    //隐私协议字体链接颜色
    private int privacyLinkColor;
    //checkbox是否默认
    private boolean checkBoxChecked;
    //logo顶部边距
    private int logoMargin;
    //号码字体大小
    private int numberSize;
    //号码顶部边距
    private int numberTopMargin;
    //品牌slogan顶部边距
    private int sloganTopMargin;
    //登录按钮边距
    private int logBtnTopMargin;
    //切换按钮是否显示
    private boolean switchVisible;
    //切换按钮边距
    private int switchMargin;
    //服务协议名称
    private String privacyName;
    //服务协议url
    private String privacyUrl;
    //服务协议边距
    private int privacyTopMargin;

    /**
     * AuthLauncher inserts this name between a fixed prefix and suffix and uses its length to find
     * where the custom link ends, so it must not be null there. LoginThemeFactory passes it as a
     * clause name.
     */
    public String getPrivacyName() {
        return privacyName;
    }

    /**
     * Opened from the custom privacy link both on the page and in AuthLauncher's dialog, and
     * passed next to privacyName in LoginThemeFactory.
     */
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getSloganSize() {
        return sloganSize;
    }

    public int getLoadingMargin() {
        return loadingMargin;
    }

    /**
     * AuthLauncher treats this width and getLogBtnHeight as dp and converts them with dpToPx,
     * while LoginThemeFactory passes both unchanged.
     */
    public int getLogBtnWidth() {
        return logBtnWidth;
    }

    public int getLogBtnHeight() {
        return logBtnHeight;
    }

    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public String getSwitchText() {
        return switchText;
    }

    public int getSwitchSize() {
        return switchSize;
    }

    public int getNavBackMargin() {
        return navBackMargin;
    }

    public int getNavHeight() {
        return navHeight;
    }

    /**
     * AuthLauncher resolves this name to a drawable id, which becomes 0 when no drawable matches.
     * LoginThemeFactory hands the name over as a string.
     */
    public String getLoadingImage() {
        return loadingImage;
    }

    /**
     * Read by LoginThemeFactory but not by AuthLauncher, as are the loading height and margin, the
     * navigation back width, height and margin, the nav height, and the slogan size and color.
     */
    public int getLoadingWidth() {
        return loadingWidth;
    }

    public int getLoadingHeight() {
        return loadingHeight;
    }

    /**
     * Passed straight to both builders. In LoginThemeFactory's default theme the same argument is
     * false.
     */
    public boolean isSwitchVisible() {
        return switchVisible;
    }

    public int getSwitchMargin() {
        return switchMargin;
    }

    public int getLogoMargin() {
        return logoMargin;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public int getNumberTopMargin() {
        return numberTopMargin;
    }

    public int getSloganTopMargin() {
        return sloganTopMargin;
    }

    public int getLogBtnTopMargin() {
        return logBtnTopMargin;
    }

    /**
     * The only margin that AuthLauncher converts from dp; the logo, number, slogan, button and
     * switch margins are passed unconverted.
     */
    public int getPrivacyTopMargin() {
        return privacyTopMargin;
    }

    public int getNavTitleSize() {
        return navTitleSize;
    }

    /**
     * Delegates to Object.equals, so two configs are equal only when they are the same instance,
     * which matches the inherited hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public int getNavBackWidth() {
        return navBackWidth;
    }

    public int getNavBackHeight() {
        return navBackHeight;
    }

    /**
     * AuthLauncher maps true to 0 and false to -1 for the checkbox, while LoginThemeFactory passes
     * the boolean itself.
     */
    public boolean isCheckBoxChecked() {
        return checkBoxChecked;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getSloganColor() {
        return sloganColor;
    }

    public int getSwitchColor() {
        return switchColor;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public String getLoginBgImage() {
        return loginBgImage;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public int getPrivacyLinkColor() {
        return privacyLinkColor;
    }

    public String getNavBackImage() {
        return navBackImage;
    }

    public int getNavBgColor() {
        return navBgColor;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public int getNavTitleColor() {
        return navTitleColor;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    /**
     * LoginThemeFactory passes this one name for both checkbox images, whereas its default theme
     * passes two different names.
     */
    public String getCheckBoxImage() {
        return checkBoxImage;
    }
}
