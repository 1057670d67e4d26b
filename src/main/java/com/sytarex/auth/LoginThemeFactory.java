/*
 * Turns an AuthUiConfig into a LoginThemeConfig for the com.unicom account SDK, or returns a fixed
 * default theme when the config is null. Both branches share the same background image name, the
 * same dialog and status bar settings, the same privacy layout call and the same toast text. Only
 * the custom branch copies navigation, logo, number, switch, button, loading, slogan and privacy
 * values from the config. Unlike AuthLauncher, this path passes image fields as names and sizes
 * without dp conversion, so it needs no Context.
 */
package com.sytarex.auth;

import com.unicom.xiaowo.account.shield.LoginThemeConfig;

/**
 * 填充联通登录数据
 */
public class LoginThemeFactory {

    /**
     * Builds a fresh config on every call; nothing is cached between calls.
     */
    public static LoginThemeConfig buildThemeConfig(AuthUiConfig uiConfig) {
        if (uiConfig != null) {
            // The navigation title call keeps a fixed second text, color and size whatever the
            // config says. The checkbox gets checkBoxImage for both of its image arguments at a
            // fixed 16 by 16. setPrivacyClauseText fills only its third and fourth arguments, from
            // privacyName and privacyUrl, and setPrivacyTextView gets three text segments with the
            // fourth empty.
            return new LoginThemeConfig.Builder()
                    /** 登录页面背景 */
                    .setAuthBGImgPath("unicom_one_login_bg")
                    /** 是否开启登录弹窗模式 */
                    .setDialogTheme(false, 0, 0, 0, 0, false)
                    /** 设置状态栏状态 */
                    .setStatusBar(0, 0, true)
                    /** 设置导航栏 */
                    .setAuthNavLayout(uiConfig.getNavBgColor(), uiConfig.getNavHeight(), true, false)
                    /** 设置导航栏标题 */
                    .setAuthNavTextView(uiConfig.getNavTitle(), uiConfig.getNavTitleColor(), uiConfig.getNavTitleSize(), false, "服务条款", 0xff000000, 0x11)
                    /** 设置导航栏设置返回键的图标 */
                    .setAuthNavReturnImgView(uiConfig.getNavBackImage(), uiConfig.getNavBackWidth(), uiConfig.getNavBackHeight(), false, uiConfig.getNavBackMargin())
                    /** 设置图标 */
                    .setLogoImgView(uiConfig.getLogoImage(), uiConfig.getLogoWidth(), uiConfig.getLogoHeight(), false, uiConfig.getLogoMargin(), 0, 0)
                    /** 设置登录手机号显示的控件 */
                    .setNumberView(uiConfig.getNumberColor(), uiConfig.getNumberSize(), uiConfig.getNumberTopMargin(), 0, 0)
                    /** 设置切换登录方式按钮 */

                    .setSwitchView(uiConfig.getSwitchText(), uiConfig.getSwitchColor(), uiConfig.getSwitchSize(), uiConfig.isSwitchVisible(), uiConfig.getSwitchMargin(), 0, 0)
                    /** 设置登录按钮 */
                    .setLogBtnLayout(uiConfig.getLoginBgImage(), uiConfig.getLogBtnWidth(), uiConfig.getLogBtnHeight(), uiConfig.getLogBtnTopMargin(), 0, 0)
                    .setLogBtnTextView(uiConfig.getLoginBtnText(), uiConfig.getLoginBtnTextColor(), uiConfig.getLoginBtnTextSize())
                    .setLogBtnLoadingView(uiConfig.getLoadingImage(), uiConfig.getLoadingWidth(), uiConfig.getLoadingHeight(), uiConfig.getLoadingMargin())
                    /**设置slogan*/
                    .setSloganView(uiConfig.getSloganColor(), uiConfig.getSloganSize(), uiConfig.getSloganTopMargin(), 0, 0)
                    /** 设置隐私条款相关内容 */
                    .setPrivacyCheckBox(uiConfig.getCheckBoxImage(), uiConfig.getCheckBoxImage(), 16, 16, uiConfig.isCheckBoxChecked())
                    .setPrivacyClauseText("", "", uiConfig.getPrivacyName(), uiConfig.getPrivacyUrl(), "", "")
                    /** 设置隐私条款父布局 */
                    .setPrivacyLayout(0x100, 0, uiConfig.getPrivacyTopMargin(), 0)
                    .setPrivacyClauseView(uiConfig.getPrivacyTextColor(), uiConfig.getPrivacyLinkColor(), uiConfig.getPrivacyTextSize())
                    .setPrivacyTextView("进入即代表同意", "和", "并使用本机号码登录", "")
                    .setPrivacyUnCheckedToastText("请同意服务条款")
                    /** 构建配置 */
                    .build();
        } else {
            // Fixed defaults: for example, the login button is 268 by 45 at top margin 245, and
            // the switch view's visibility argument is false, the position isCheckBoxChecked's
            // counterpart isSwitchVisible fills in the custom branch. Two clauses with their URLs
            // are linked, and setPrivacyTextView gets four non-empty segments to surround them.
            return new LoginThemeConfig.Builder()
                    /** 登录页面背景 */
                    .setAuthBGImgPath("unicom_one_login_bg")
                    /** 是否开启登录弹窗模式 */
                    .setDialogTheme(false, 0, 0, 0, 0, false)
                    /** 设置状态栏状态 */
                    .setStatusBar(0, 0, true)
                    /** 设置导航栏 */
                    .setAuthNavLayout(0xff3973ff, 49, true, false)
                    /** 设置导航栏标题 */
                    .setAuthNavTextView("一键登录", 0xffffffff, 17, false, "服务条款", 0xff000000, 0x11)
                    /** 设置导航栏设置返回键的图标 */
                    .setAuthNavReturnImgView("icon_left", 18, 18, false, 12)
                    /** 设置图标 */
                    .setLogoImgView("circle_launcher_icon", 66, 66, false, 94, 0, 0)
                    /** 设置登录手机号显示的控件 */
                    .setNumberView(0xff222222, 28, 153, 0, 0)
                    /** 设置切换登录方式按钮 */
                    .setSwitchView("其他登录方式", 0xff666666, 14, false, 316, 0, 0)
                    /** 设置登录按钮 */
                    .setLogBtnLayout("btn_default_selector", 268, 45, 245, 0, 0)
                    .setLogBtnTextView("本机号码一键登录", 0xffffffff, 16)
                    .setLogBtnLoadingView("unicom_load_dot_white", 20, 20, 12)
                    /**设置slogan*/
                    .setSloganView(0xffaaaaaa, 13, 193, 0, 0)
                    /** 设置隐私条款相关内容 */
                    .setPrivacyCheckBox("unicom_login_unchecked", "unicom_login_checked", 16, 16, true)
                    .setPrivacyClauseText("", "", "《用户服务协议》", "http://policy.example/#/serviceContract", "《隐私权政策》", "http://policy.example/#/privacyPolicy")
                    /** 设置隐私条款父布局 */
                    .setPrivacyLayout(0x100, 0, 18, 0)
                    .setPrivacyClauseView(0xffaaaaaa, 0xffcfaa6f, 10)
                    .setPrivacyTextView("进入即代表同意", "和示例云", "以及", "并使用本机号码登录")
                    .setPrivacyUnCheckedToastText("请同意服务条款")
                    /** 构建配置 */
                    .build();
        }
    }
}
