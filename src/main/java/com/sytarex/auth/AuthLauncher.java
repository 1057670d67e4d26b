/*
 * Opens the CtAuth one-tap login page and passes its JSON result back to the caller. openAuthPage
 * first builds two configs: buildPageConfig binds fixed layout and view ids for the login screen,
 * the privacy dialog and the privacy web view, and buildViewConfig styles those views either from
 * an AuthUiConfig or from built-in defaults. While styling, getDrawableId turns image names into
 * drawable ids and dpToPx turns dp sizes into pixels. The SDK later calls the listener, which
 * either hands a token to AuthCallback or closes the page and may call FallbackCallback.
 */
package com.sytarex.auth;

import android.content.Context;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ResultListener;

import com.sytarex.R;
import com.sytarex.callback.AuthCallback;
import com.sytarex.callback.FallbackCallback;

import org.json.JSONObject;

/**
 * 天翼登录
 */
public class AuthLauncher {

    private static final String TAG = "b";

    /**
     * Returns as soon as the activity is requested, and the outcome arrives later through the
     * listener. uiConfig may be null to get the default styling. Either callback may also be null,
     * and the listener checks each one before calling it.
     */
    public static void openAuthPage(final Context context, AuthUiConfig uiConfig, final AuthCallback callback, final FallbackCallback fallback) {
        final AuthPageConfig authPageConfig = buildPageConfig();
        AuthViewConfig authViewConfig = buildViewConfig(context, uiConfig);


        // Both configs must be built before this call because the SDK takes them as arguments. The
        // listener holds the final context, callback and fallback for as long as the page is open.
        CtAuth.getInstance().openAuthActivity(context, authPageConfig, authViewConfig, new ResultListener() {
            @Override
            public void onResult(String result) {
                try {
                    // A result that cannot be parsed ends in the catch below, which closes the
                    // page without calling either callback.
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    String result1 = jsonObject.optString("result");
                    // optString never returns null, so these equals calls cannot throw. A missing
                    // msg key falls into the failure branch.
                    if (msg.equals("success")) {
                        String token = jsonObject.optString("data");
                        // On success the page is not closed here. The token from the data key is
                        // passed along with the fixed code "000". If callback.onResult throws, the
                        // catch below closes the page.
                        if (callback != null)
                            callback.onResult("000", token);
                    } else {
                        // Every result other than success closes the page first. Only a result
                        // field equal to the code below, with a non-null fallback, then triggers
                        // onFallback. All other failures end silently.
                        CtAuth.getInstance().finishAuthActivity();
                        if (result1.equals("80201") && fallback != null) {
                            fallback.onFallback();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown by a callback, is only printed, and the
                    // page is then closed so it does not stay open.
                    e.printStackTrace();
                    CtAuth.getInstance().finishAuthActivity();
                }
            }
        });
    }

    /**
     * 自定义授权页顶部导航栏、header View区域、按钮、隐私协议，弹窗以及隐私协议二级页面等区域
     * 但需要注意视图id、布局id等资源必须预先在工程中声明!!!!!!!!!!!!!!!!!!!!!!!!!!!!!（纯代码方式）
     */
    private static AuthPageConfig buildPageConfig() {
        // Takes no caller input, so the same layouts and view ids are used whether or not an
        // AuthUiConfig is given; only the styling in buildViewConfig differs. Each id listed here
        // has to exist in the matching layout resource.
        AuthPageConfig authPageConfig = new AuthPageConfig.Builder()
                .setAuthActivityLayoutId(R.layout.ct_account_auth_activity_dynamic)
                .setAuthActivityViewIds(
                        R.id.ct_account_nav_goback,
                        R.id.ct_account_desensphone,
                        R.id.ct_account_brand_view,
                        R.id.ct_account_login_btn,
                        R.id.ct_account_login_loading,
                        R.id.ct_account_login_text,
                        R.id.ct_account_other_login_way,
                        R.id.ct_auth_privacy_checkbox,
                        R.id.ct_auth_privacy_text_dynamic
                )
                .setPrivacyDialogLayoutId(R.layout.ct_account_privacy_dialog_dynamic)
                .setPrivacyDialogViewIds(
                        R.id.ct_account_dialog_privacy_dynamic,
                        R.id.ct_account_dialog_cancel,
                        R.id.ct_account_dialog_confirm
                )
                .setWebviewActivityLayoutId(R.layout.ct_account_privacy_webview_activity)
                .setWebviewActivityViewIds(
                        R.id.ct_account_webview_goback,
                        R.id.ct_account_progressbar_gradient,
                        R.id.ct_account_webview
                )
                .build();

        return authPageConfig;
    }

    /**
     * 自定义授权页顶部导航栏、header View区域、按钮、隐私协议，弹窗以及隐私协议二级页面等区域（纯代码方式）
     *
     * @param context  上下文
     * @param uiConfig 传入的ui配置，不为空时通过该配置构建ui，否则构建默认的ui
     */
    private static AuthViewConfig buildViewConfig(Context context, AuthUiConfig uiConfig) {
        // With a config, nearly every view on the page is styled from it. Without one, only the
        // privacy area, the dialog and the web view title are set, and the other views are left as
        // this builder finds them.
        if (uiConfig != null) {
            // The privacy sentence is a fixed prefix, then privacyName, then a fixed suffix. 登录即同意
            // is 5 characters and the bracketed agreement title is 13, so that link spans 5 to 18.
            // Character 18 is 与, so the custom link starts at 19; a 6-character name gives 19 to
            // 25. getPrivacyName must not be null because its length is taken. Editing either
            // fixed text means recomputing these offsets. The checkbox receives 0 when
            // isCheckBoxChecked is true and -1 otherwise.
            AuthViewConfig viewConfig = new AuthViewConfig.Builder()
                    .setNavParentView(R.id.ct_account_nav_layout, uiConfig.getNavBgColor())
                    .setNavGoBackView(R.id.ct_account_nav_goback, getDrawableId(context, uiConfig.getNavBackImage()))
                    .setNavTitleView(R.id.ct_account_nav_title, uiConfig.getNavTitle(), uiConfig.getNavTitleColor(), uiConfig.getNavTitleSize())
                    .setLogoView(R.id.ct_account_app_logo, getDrawableId(context, uiConfig.getLogoImage()), dpToPx(context, uiConfig.getLogoWidth()), dpToPx(context, uiConfig.getLogoHeight()), false, uiConfig.getLogoMargin())
                    .setDesinNumberView(R.id.ct_account_desensphone, uiConfig.getNumberColor(), uiConfig.getNumberSize(), uiConfig.getNumberTopMargin())
                    .setBrandView(R.id.ct_account_brand_view, uiConfig.getSloganTopMargin())
                    .setLoginParentView(R.id.ct_account_login_btn, 0, getDrawableId(context, uiConfig.getLoginBgImage()), dpToPx(context, uiConfig.getLogBtnWidth()), dpToPx(context, uiConfig.getLogBtnHeight()), uiConfig.getLogBtnTopMargin())
                    .setLoginBtnView(R.id.ct_account_login_text, uiConfig.getLoginBtnText(), uiConfig.getLoginBtnTextColor(), uiConfig.getLoginBtnTextSize())
                    .setLoginLoadingView(R.id.ct_account_login_loading, getDrawableId(context, uiConfig.getLoadingImage()))
                    .setOtherLoginView(R.id.ct_account_other_login_way, uiConfig.getSwitchMargin(), uiConfig.getSwitchText(), uiConfig.getSwitchColor(), uiConfig.getSwitchSize(), uiConfig.isSwitchVisible())
                    .setPrivacyParentView(R.id.ct_auth_privacy_layout, dpToPx(context, uiConfig.getPrivacyTopMargin()))
                    .setPrivacyCheckBox(R.id.ct_auth_privacy_checkbox, getDrawableId(context, uiConfig.getCheckBoxImage()), uiConfig.isCheckBoxChecked() ? 0 : -1)
                    .setPrivacyTextView(R.id.ct_auth_privacy_text_dynamic, "登录即同意《天翼账号服务与隐私协议》与" + uiConfig.getPrivacyName() + "并使用本机号码登录", uiConfig.getPrivacyTextColor(), uiConfig.getPrivacyTextSize())
                    .setCtAccountPrivacyProtocolLink(5, 18, uiConfig.getPrivacyLinkColor())
                    .setCustomPrivacyProtocolLink(19, 19 + uiConfig.getPrivacyName().length(), uiConfig.getPrivacyLinkColor(), uiConfig.getPrivacyUrl(), uiConfig.getPrivacyName())
                    .setDialogView(R.id.ct_account_dialog_layout, R.drawable.ct_account_dialog_conner_bg, 0, 0)
                    .setDialogPrivacyText(R.id.ct_account_dialog_privacy_dynamic, "登录即同意《天翼账号服务与隐私协议》与" + uiConfig.getPrivacyName() + "并使用本机号码登录", 0xffaaaaaa, 16)
                    .setDialogCtAccountPrivacyProtocolLink(5, 18, uiConfig.getPrivacyLinkColor())
                    .setDialogCustomPrivacyProtocolLink(19, 19 + uiConfig.getPrivacyName().length(), uiConfig.getPrivacyLinkColor(), uiConfig.getPrivacyUrl(), uiConfig.getPrivacyName())
                    .setPrivacyWebviewActivity(R.id.ct_account_webview_nav_layout, R.id.ct_account_webview_nav_title)
                    .build();
            return viewConfig;
        } else {
            // 与示例云 fills characters 18 to 21, so the 7-character 《隐私权政策》 link spans 22 to 29. The
            // dialog text drops the trailing clause, but both links come before it, so the same
            // offsets still apply.
            AuthViewConfig viewConfig = new AuthViewConfig.Builder()
                    .setPrivacyParentView(R.id.ct_auth_privacy_layout, dpToPx(context, 20f))
                    .setPrivacyTextView(R.id.ct_auth_privacy_text_dynamic, "登录即同意《天翼账号服务与隐私协议》与示例云《隐私权政策》并使用本机号码登录", 0xffaaaaaa, 12)
                    .setCtAccountPrivacyProtocolLink(5, 18, 0xffff9b2a)
                    .setCustomPrivacyProtocolLink(22, 29, 0xffff9b2a, "http://policy.example/#/privacyPolicy", "《隐私权政策》")
                    .setDialogView(R.id.ct_account_dialog_layout, R.drawable.ct_account_dialog_conner_bg, 0, 0)
                    .setDialogPrivacyText(R.id.ct_account_dialog_privacy_dynamic, "登录即同意《天翼账号服务与隐私协议》与示例云《隐私权政策》", 0xd9000000, 16)
                    .setDialogCtAccountPrivacyProtocolLink(5, 18, 0xffff9b2a)
                    .setDialogCustomPrivacyProtocolLink(22, 29, 0xffff9b2a, "http://policy.example/#/privacyPolicy", "《隐私权政策》")
                    .setPrivacyWebviewActivity(R.id.ct_account_webview_nav_layout, R.id.ct_account_webview_nav_title)
                    .build();
            return viewConfig;

        }

    }

    /**
     * Used for the logo and login button width and height and for the privacy top margin; every
     * other size and margin in buildViewConfig is passed on unconverted. Adding 0.5 before the int
     * cast rounds positive values to the nearest pixel: 20 dp at density 2.625 gives 52.5 + 0.5 =
     * 53.0, so 53.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 根据文件名获取资源id
     */
    private static int getDrawableId(Context context, String name) {
        // Looks the name up among this app's drawables. getIdentifier returns 0 when no drawable
        // has that name, and the 0 goes straight into the SDK builder.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
