/*
 * Wraps the carrier one-tap login SDKs for the China Mobile (CMCC), China Unicom (CUCC) and China
 * Telecom (CTCC) networks behind one process-wide singleton. init2 first posts a signed
 * registration request to the server. From the response it stores thirdCode, messageKey and extra
 * parameters, then initialises the SDK that matches the SIM's operator using the appId and
 * secretKey the server returned. login then opens that operator's authorisation page and takes its
 * carrier token. It posts the token with the stored values to the server's second step, and it
 * passes the returned messageToken, or an error code and message, to the AuthCallback. Because
 * login reads state that only a successful init2 fills in, init2 must complete before login is
 * called.
 */
package com.sytarex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.sdk.CtAuth;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.BackPressedListener;
import com.cmic.sso.sdk.auth.LoginClickListener;
import com.cmic.sso.sdk.auth.LoginPageInListener;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sytarex.auth.AuthLauncher;
import com.sytarex.auth.AuthUiConfig;
import com.sytarex.auth.LoginThemeFactory;
import com.sytarex.callback.AuthCallback;
import com.sytarex.callback.FallbackCallback;
import com.sytarex.callback.RegisterCallback;
import com.sytarex.util.HttpClient;
import com.sytarex.util.OperatorUtils;
import com.sytarex.util.SignUtils;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all login state in mutable instance fields, so each step reads what earlier steps wrote:
 * the first-step response fills thirdCode, messageKey and extraParams, and every login path copies
 * them into its second-step body.
 */
public class SytaRexManager {
    /**
     * Set only by a valid init2 call. showToast, the operator lookups and the SDK setup all
     * dereference it, so calling login or quitAuthActivity2 before init2 reaches a null context.
     */
    private Context context;
    // 系统属性 merchant.oneKeyUrl 可指向本机的服务
    String serverUrl = System.getProperty("merchant.oneKeyUrl", "https://message.sender.example/");
    // 联通预取号超时时间
    private int timeoutMs = 5000;

     /**
      * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
      * object; the lint suppression is needed because the singleton keeps a Context for the life
      * of the process.
      */
     @SuppressLint("StaticFieldLeak")
    private  static volatile SytaRexManager instance;


    /**
     * The merchant appId from init2. It is the value prefixed to every request body before
     * signing, and it is separate from sdkAppId, which comes from the server.
     */
    String appId;
    String bizSrc;
    /**
     * Overwritten by each CMCC token callback, including with an empty string when the SDK returns
     * no token.
     */
    String token = "";
    String sdkAppId;
    String sdkAppKey;
    /**
     * Stays empty until the first step succeeds. The value reads as the text "null" when the
     * server sent JSON null, and postFirstStep rejects that case.
     */
    String thirdCode = "";
    /**
     * Sent as "os" in every second-step body; the first step sends the number 0 under the same
     * key.
     */
    String osCode = "0";
    String messageKey = "0";


    /**
     * Replaced on every login call. It is invoked when the user picks another login way on the
     * CMCC page or when Unicom returns resultCode "3".
     */
    FallbackCallback loginListener;


    /**
     * Assigned only in initCmccSdk, so it stays null unless the SIM was recognised as CMCC during
     * registration; loginCmcc returns early in that case.
     */
    AuthnHelper authHelper;
    //登录页面自定义参数
    AuthThemeConfig.Builder themeBuilder;
    /**
     * When non-null, the CMCC theme takes its sizes, colours, images and privacy text from it; it
     * is also passed to the Telecom page and to the Unicom theme factory.
     */
    AuthUiConfig uiConfig;
    /**
     * Created in the default CMCC theme's login-click handler and cleared either when that handler
     * completes or when a key is released in the dialog.
     */
    Dialog loadingDialog;
    /**
     * Entries have the form "key=value", one for each key of the first step's data object,
     * including appId and secretKey. A second init2 call appends them again; the duplicates do no
     * harm, because JSONObject.put keeps the last value for a key.
     */
    ArrayList<String> extraParams = new ArrayList<>();

    /**
     * Guards postSecondStep so that only one second-step request runs at a time. It is reset on
     * both the success and the error path.
     */
    private boolean idle = true;

    private SytaRexManager() {
    }
    /**
     * The outer null check skips locking once the instance exists, and the check inside the lock
     * stops two threads that both saw null from creating two managers.
     */
    public static SytaRexManager getInstance() {
        if (instance == null) {
            synchronized (SytaRexManager.class) {
                if (instance == null) {
                    instance = new SytaRexManager();
                }
            }
        }

        return instance;
    }


    /**
     * Validates its inputs before storing anything. An empty appId or bizSrc shows a toast and
     * reports "001" without changing state, so an earlier successful registration stays in effect.
     */
    public void init2(Context context, String appId, String bizSrc, RegisterCallback callback) {
        if (appId == null || appId.isEmpty()) {
            Toast.makeText(context, "appId 不能为null", Toast.LENGTH_SHORT).show();
            if(callback != null) {
                callback.onResult("001", "appId 不能为null");
            }
            return;
        }
        if (bizSrc == null || bizSrc.isEmpty()) {
            Toast.makeText(context, "bizSrc 不能为null", Toast.LENGTH_SHORT).show();
            if(callback != null) {
                callback.onResult("001", "bizSrc 不能为null");
            }
            return;
        }
        // Stored before the first step because requestLoginFirstStep reads context and bizSrc from
        // the fields rather than from parameters.
        this.context = context;
        this.appId = appId;
        this.bizSrc = bizSrc;

        // Registration is asynchronous: callback only fires when the HTTP response has been
        // handled, possibly after operator SDK initialisation.
        requestLoginFirstStep(appId, callback);
    }


    // 初始化运营商sdk
    private void initOperatorSdk(String appId, String sdkAppKey, RegisterCallback callback) {
        // Called with the appId and secretKey from the server's data object, not with the merchant
        // appId passed to init2.
        this.sdkAppId = appId;
        this.sdkAppKey = sdkAppKey;
        // Runs before the operator branch, so logging is turned off for CMCC and CUCC; it has no
        // effect for CTCC.
        setDebugMode(false);
        // The operator code decides which of the three SDKs is initialised. The same lookup
        // repeats in login, quitAuthActivity2 and setDebugMode, so all four must agree for one
        // SIM.
        String ot = OperatorUtils.getOperatorCode(context);
        if (ot == "CMCC"){
            initCmccSdk(context);
            if(callback != null) {
                callback.onResult("000", "注册成功");
            }
        }else if(ot == "CUCC") {
            UniAccountHelper.getInstance().init(context, appId, sdkAppKey);
            if(callback != null) {
                callback.onResult("000", "注册成功");
            }
        }else if(ot == "CTCC") {
            CtAuth.getInstance().init(context,appId, sdkAppKey, true);
            if(callback != null) {
                callback.onResult("000", "注册成功");
            }
        } else {
            if(callback != null) {
                callback.onResult("001", "注册失败，获取运营商类型失败");
            }
        }

    }

    /**
     * Creates the CMCC helper and builds its theme once during registration. loginCmcc later
     * reuses the same themeBuilder, adds window-mode settings and rebuilds it before each login.
     */
    private void initCmccSdk(Context context) {
        authHelper = AuthnHelper.getInstance(context);
        // Only logs when the page-in vendor code matches; all other values are ignored.
        authHelper.setPageInListener(new LoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String vendor, JSONObject params) {
                if (vendor.equals("200087")) {
                    Log.d("initSDK", "page in---------------");
                }
            }
        });
        // Throwaway parent so inflate can resolve MATCH_PARENT layout params without attaching the
        // view (attachToRoot is false).
        RelativeLayout mRlRoot = new RelativeLayout(context);
        mRlRoot.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // The inflated layout becomes the custom content of the CMCC auth page, and its two views
        // below get click handlers that close that page.
        View authPageView = LayoutInflater.from(context).inflate(R.layout.empty_layout, mRlRoot, false);
        authPageView.findViewById(R.id.unicom_login_nav_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quitAuthActivity2();
                    }
                });

        // Closes the page before notifying the fallback, so the app can show its own login screen
        // without the operator page still on top.
        authPageView.findViewById(R.id.other_way_login_tv).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quitAuthActivity2();
                        if(loginListener!= null) {
                            loginListener.onFallback();
                        }
                    }
                });

        // Two theme branches share structure. With uiConfig, values come from the config and the
        // login-click listener does nothing. Without it, fixed sizes, colours and agreement links
        // are used and a loading dialog covers the login click.
        if (uiConfig != null) {
            themeBuilder = new AuthThemeConfig.Builder()
                    .setStatusBar(Color.WHITE, true)
                    .setAuthContentView(authPageView)
                    .setNumberSize(uiConfig.getNumberSize())
                    .setNumberColor(uiConfig.getNumberColor())
                    .setNumberOffsetX(120)
                    .setNumFieldOffsetY_B(200)
                    .setNumFieldOffsetY(uiConfig.getNumberTopMargin())
                    .setLogBtnText(uiConfig.getLoginBtnText())
                    .setLogBtnTextColor(uiConfig.getLoginBtnTextColor())
                    .setLogBtnImgPath(uiConfig.getLoginBgImage())
                    .setLogBtnText(" ", Color.WHITE, uiConfig.getLoginBtnTextSize())
                    .setLogBtnOffsetY_B(uiConfig.getLogBtnTopMargin())
                    .setLogBtnOffsetY(uiConfig.getLogBtnTopMargin())
                    .setLogBtnMargin(25, 25)
                    .setLogBtn(uiConfig.getLogBtnWidth(), uiConfig.getLogBtnHeight())
                    .setBackPressedListener(new BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                        }
                    })
                    .setLogBtnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClickStart(Context context, JSONObject jsonObject) {
                        }
                        @Override
                        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        }
                    })
                    .setCheckedImgPath(uiConfig.getCheckBoxImage())
                    .setUncheckedImgPath(uiConfig.getCheckBoxImage())
                    .setCheckBoxImgPath(uiConfig.getCheckBoxImage(), uiConfig.getCheckBoxImage(), 16, 16)
                    .setPrivacyState(uiConfig.isCheckBoxChecked())
                    .setPrivacyAlignment("进入即代表同意$$《运营商条款》$$和" + uiConfig.getPrivacyName() + "并使用本机号码登录", uiConfig.getPrivacyName(), uiConfig.getPrivacyUrl(), "", "")
                    .setPrivacyText(uiConfig.getPrivacyTextSize(), uiConfig.getPrivacyTextColor(), uiConfig.getPrivacyLinkColor(), false)
                    .setClauseColor(uiConfig.getPrivacyTextColor(), uiConfig.getPrivacyLinkColor())
                    .setPrivacyMargin(25, 35)
                    .setPrivacyOffsetY(uiConfig.getPrivacyTopMargin())
                    .setPrivacyOffsetY_B(30);
        } else {
            // Default theme: the number field sits 192 from the top and the login button 286, with
            // 25 side margins; the privacy block lists two fixed agreements with their links.
            themeBuilder = new AuthThemeConfig.Builder()
                    .setStatusBar(Color.WHITE, true)
                    .setAuthContentView(authPageView)
                    .setNumberSize(28)
                    .setNumberColor(0xff222222)
                    .setNumberOffsetX(102)
                    .setNumFieldOffsetY_B(200)
                    .setNumFieldOffsetY(192)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("btn_default_normal")
                    .setLogBtnText(" ", Color.WHITE, 16)
                    .setLogBtnOffsetY_B(286)
                    .setLogBtnOffsetY(286)
                    .setLogBtnMargin(25, 25)
                    .setLogBtn(-1, 45)
                    .setBackPressedListener(new BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                        }
                    })
                    .setLogBtnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClickStart(Context context, JSONObject jsonObject) {
                            // Built from the Context handed to the click callback, and the loading
                            // layout is set after show.
                            loadingDialog = new AlertDialog.Builder(context).create();
                            loadingDialog.setCancelable(false);
                            loadingDialog.setCanceledOnTouchOutside(false);
                            // Setting the dialog non-cancelable alone would trap the user; this
                            // listener lets any key release dismiss it.
                            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                    int action = keyEvent.getAction();
                                    // Only ACTION_UP dismisses, so one key press closes the dialog
                                    // once instead of acting on both the down and the up event.
                                    if (action == KeyEvent.ACTION_UP) {
                                        dialogInterface.dismiss();
                                        loadingDialog = null;
                                    }

                                    // Returning true for the back key consumes both its down and
                                    // up events, so the dialog's own back handling never runs;
                                    // other keys fall through.
                                    return i == KeyEvent.KEYCODE_BACK;
                                }
                            });
                            loadingDialog.show();
                            loadingDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.loading_alert, (ViewGroup)null));
                        }
                        @Override
                        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                            // The dialog may already be gone through the key listener, which
                            // nulled the field, so both null and showing are checked.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }
                    })
                    .setCheckedImgPath("unicom_login_checked")
                    .setUncheckedImgPath("unicom_login_unchecked")
                    .setCheckBoxImgPath("unicom_login_checked", "unicom_login_unchecked", 16, 16)
                    .setPrivacyState(true)
                    .setPrivacyAlignment("进入即代表同意$$《运营商条款》$$和示例应用《用户服务协议》以及《隐私权政策》并使用本机号码登录", "《用户服务协议》", "http://agreement.example/#/serviceContract", "《隐私权政策》", "http://agreement.example/#/privacyPolicy")
                    .setPrivacyText(12, 0xff666666, 0xffcfaa6f, false)
                    .setClauseColor(0xff666666, 0xffcfaa6f)
                    .setPrivacyMargin(25, 35)
                    .setPrivacyOffsetY(30)
                    .setPrivacyOffsetY_B(30);
        }


        // Applied immediately so the helper has a theme even before loginCmcc rebuilds it with
        // window-mode settings.
        authHelper.setAuthThemeConfig(themeBuilder.build());
    }



    /**
     * Unicom needs a successful pre-fetch before requestToken. With resultCode "0" it goes on to
     * loginCucc; any other code, or an unparsable result, only shows a toast and leaves callback
     * untouched.
     */
    private void preGetUnicomToken(AuthCallback callback) {
        UniAccountHelper.getInstance().preGetToken(timeoutMs, new ResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String code = obj.optString("resultCode");
                    if ("0".equals(code)) {
                        loginCucc(callback);
                    } else {
                        showToast("预取号失败");
                    }
                }catch (Exception e) {
                    showToast("预取号失败");
                }


            }
        });
    }

    /**
     * Only the operator detected now is used, so a SIM change after init2 can route to an SDK that
     * was never initialised; an unknown operator does nothing at all.
     */
    public void login(Context context, AuthCallback callback, FallbackCallback loginListener) {
        this.loginListener = loginListener;
        String ot = OperatorUtils.getOperatorCode(context);
        if (ot == "CMCC"){
            loginCmcc(callback);
        }else if(ot == "CUCC") {
            preGetUnicomToken(callback);
        }else if(ot == "CTCC") {
            loginCtcc(callback);
        }

    }

    //移动一键登录
    private void loginCmcc(AuthCallback callback) {
        // Both are set only by initCmccSdk, so a login without a CMCC registration returns
        // silently without calling callback.
        if (themeBuilder == null || authHelper == null) return;
        themeBuilder.setAuthPageWindowMode(0, 0).setThemeId(0xffffffff);
        authHelper.setAuthThemeConfig(themeBuilder.build());
        // Uses the sdkAppId and sdkAppKey stored by initOperatorSdk, which are the server-supplied
        // credentials.
        authHelper.loginAuth(sdkAppId, sdkAppKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(int errorCode, JSONObject data) {
                // When data is null or the token is empty, the second step is skipped and nothing
                // further happens here.
                if (data != null) {
                    //登录成功后调用二次登录验证接口，返回对应的token
                    String token = data.optString("token");
                    SytaRexManager.this.token = token;
                    if (token != null && !token.isEmpty()) {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("thirdCode", SytaRexManager.this.thirdCode);
                            params.put("os", SytaRexManager.this.osCode);
                            params.put("messageKey", SytaRexManager.this.messageKey);
                            params.put("operatorCode", OperatorUtils.getOperatorCode(context));
                            // Server-supplied extras are applied after the fixed keys, so an extra
                            // with the same name, for example "os", overwrites them. authCode and
                            // token are put afterwards and always win.
                            if (extraParams.size() > 0) {
                                for (String it: extraParams) {
                                    if (it.contains("=")) {
                                        // Only the text before the first '=' and between the first
                                        // and second '=' is used, so "k=v=w" sends k as v. A
                                        // value-less entry such as "k=" throws, and the exception
                                        // lands in the catch below.
                                        params.put(it.split("=")[0], it.split("=")[1]);
                                    }
                                }
                            }
                            params.put("authCode", token);
                            // The carrier prefix tells the server which operator issued the token,
                            // for example token "abc" is sent as "CM0abc".
                            params.put("token", "CM0" + token);

                            // The sign covers the merchant appId followed by the exact JSON text
                            // that is posted, so the body must not be rebuilt between signing and
                            // sending. traceID is the current time in milliseconds.
                            String secondStepUrl = serverUrl + "loginSecondStep" + "?traceID=" + System.currentTimeMillis() + "&sign=" + SignUtils.sign(SytaRexManager.this.appId + params.toString());

                            postSecondStep(secondStepUrl, params.toString(), callback);
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onResult("001", "获取运营商信息异常");
                            }
                        }
                    }

                }

            }
        }, 3333);
    }

    //电信一键登录
    private void loginCtcc(AuthCallback callback) {
        // Telecom has no pre-fetch gate: whatever requestPreLogin reports, the auth page is opened
        // next.
        CtSetting setting = new CtSetting(3000, 3000, 1000);
        //预登录完成后打开授权页
        CtAuth.getInstance().requestPreLogin(setting, new cn.com.chinatelecom.account.sdk.ResultListener() {
            @Override
            public void onResult(String data) {
                // AuthLauncher shows the page with uiConfig and loginListener and reports "000"
                // plus a JSON string holding accessCode and authCode.
                AuthLauncher.openAuthPage(context, uiConfig, new AuthCallback() {
                    @Override
                    public void onResult(String code, String data) {
                        // A JSON parse failure reports "001", and any code other than "000" is
                        // passed through with the code appended to the message.
                        if (code == "000") {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String accessToken = obj.optString("accessCode");
                                String token = obj.optString("authCode");

                                JSONObject params = new JSONObject();
                                params.put("thirdCode", SytaRexManager.this.thirdCode);
                                params.put("os", SytaRexManager.this.osCode);
                                params.put("messageKey", SytaRexManager.this.messageKey);
                                params.put("operatorCode", OperatorUtils.getOperatorCode(context));
                                if (extraParams.size() > 0) {
                                    for (String it: extraParams) {
                                        if (it.contains("=")) {
                                            params.put(it.split("=")[0], it.split("=")[1]);
                                        }
                                    }
                                }
                                params.put("authCode", token);
                                // Both values are joined: accessCode "x" and authCode "y" give
                                // "CT0x-y", while authCode is also sent alone.
                                params.put("token", "CT0" + accessToken + "-" + token);

                                String secondStepUrl = serverUrl + "loginSecondStep" + "?traceID=" + System.currentTimeMillis() + "&sign=" + SignUtils.sign(SytaRexManager.this.appId + params.toString());
                                postSecondStep(secondStepUrl, params.toString(), callback);


                            } catch ( JSONException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onResult("001", "获取运营商信息异常");
                                }
                            }
                        }else {
                            if (callback != null) {
                                callback.onResult(code, "获取运营商信息异常 CODE:" + code);
                            }
                        }
                    }
                }, loginListener);
            }
        });
    }

    //联通一键登录
    private void loginCucc(AuthCallback callback) {
        // The Unicom page is themed from uiConfig through the factory; the token comes back as a
        // JSON string whose resultData is itself JSON text.
        LoginThemeConfig config = LoginThemeFactory.buildThemeConfig(uiConfig);
        // resultCode "0" goes on to the second step, "3" takes the fallback path, and every other
        // code is reported with the page closed.
        UniAccountHelper.getInstance().requestToken(config, new ResultListener() {
            @Override
            public void onResult(String data) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        String code = obj.optString("resultCode");
                        String resultData = obj.optString("resultData");
                        // access_token sits inside resultData, so it needs a second parse; a
                        // missing resultData makes that parse throw into the catch.
                        if ("0".equals(code)) {
                            JSONObject resultObj = new JSONObject(resultData);
                            String token = resultObj.optString("access_token");

                            JSONObject params = new JSONObject();
                            params.put("thirdCode", SytaRexManager.this.thirdCode);
                            params.put("os", SytaRexManager.this.osCode);
                            params.put("messageKey", SytaRexManager.this.messageKey);
                            params.put("operatorCode", OperatorUtils.getOperatorCode(context));
                            if (extraParams.size() > 0) {
                                for (String it: extraParams) {
                                    if (it.contains("=")) {
                                        params.put(it.split("=")[0], it.split("=")[1]);
                                    }
                                }
                            }
                            params.put("authCode", token);
                            params.put("token", "CU0" + token);

                            String secondStepUrl = serverUrl + "loginSecondStep" + "?traceID=" + System.currentTimeMillis() + "&sign=" + SignUtils.sign(SytaRexManager.this.appId + params.toString());

                            postSecondStep(secondStepUrl, params.toString(), callback);


                        } else if("3".equals(code)) {
                            // Code "3" notifies the fallback before closing the page, and callback
                            // is not called.
                            if(loginListener!= null) {
                                loginListener.onFallback();
                            }
                            quitAuthActivity2();
                        }else {
                            // Reports the raw SDK code and closes the page; unlike the other
                            // branches this one calls callback without a null check.
                            callback.onResult(code, "获取电信运营商信息异常 CODE:" + code);
                            quitAuthActivity2();
                        }
                    } catch (Exception e) {
                        showToast("登录失败");
                        if (callback != null) {
                            callback.onResult("001", "获取运营商信息异常");
                        }
                    }
                }
        });
    }


    /**
     * Uses the stored context, so it only works after init2.
     */
    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Routes the close request to the SDK of the operator detected now. The CMCC branch needs
     * authHelper, which exists only after a CMCC registration.
     */
    public void quitAuthActivity2() {
        String ot = OperatorUtils.getOperatorCode(context);
        if (ot == "CMCC"){
            authHelper.quitAuthActivity();
        }else if(ot == "CUCC") {
            UniAccountHelper.getInstance().quitAuthActivity();
        }else if(ot == "CTCC") {
            CtAuth.getInstance().finishAuthActivity();
        }
    }

    /**
     * Only CMCC and CUCC expose a logging switch here; CTCC is left as it is. The Boolean is
     * unboxed by the SDK calls, so it must not be null.
     */
    public void setDebugMode(Boolean debug) {
        String ot = OperatorUtils.getOperatorCode(context);
        if (ot == "CMCC") {
            AuthnHelper.setDebugMode(debug);
        }else if(ot == "CUCC") {
            UniAccountHelper.getInstance().setLogEnable(debug);
        }
    }

    /**
     * Builds the registration body from the package name, its signing signature, the device string
     * and the operator code, then signs it the same way as the second step.
     */
    private void requestLoginFirstStep(String appId, RegisterCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("packageName", context.getPackageName());
            params.put("packageSign", OperatorUtils.getPackageSign(context));
            // Joined with '|' in the order brand, Android release, model.
            params.put("device", Build.BRAND + "|" + Build.VERSION.RELEASE + "|" + Build.MODEL);
            params.put("os", 0);
            params.put("version", "1.0.8");
            params.put("operatorCode",  OperatorUtils.getOperatorCode(context));
            params.put("bizSrc", bizSrc);
            // This query string is built but never used; only firstStepUrl below is posted.
            String secondStepUrl = "traceID=" + System.currentTimeMillis() + "&sign=" + SignUtils.sign(appId + params.toString());
            // serverUrl must end with '/', because the path is appended directly: the default
            // gives ".../loginFirstStep?traceID=<millis>&sign=<sign>".
            String firstStepUrl = serverUrl + "loginFirstStep"  + "?traceID=" + System.currentTimeMillis() + "&sign=" + SignUtils.sign(appId + params.toString());


            // On a JSONException while building the body, the error is only printed and callback
            // receives nothing.
            postFirstStep(firstStepUrl, params.toString(), callback);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the registration response in a fixed order: it stores messageKey and thirdCode,
     * rejects a null thirdCode, collects extras, and only then looks at code.
     */
    private void postFirstStep(String url, String body, RegisterCallback callback) {
        HttpClient httpClient = new HttpClient();
        httpClient.post(url, body, new HttpClient.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject resultObj = new JSONObject(response);
                    // Stored before code is checked, so a failed response still overwrites the
                    // earlier values, with "" when a key is missing.
                    SytaRexManager.this.messageKey = resultObj.optString("messageKey");
                    SytaRexManager.this.thirdCode = resultObj.optString("thirdCode");

                    String data = resultObj.optString("data");
                    JSONObject dataObj = new JSONObject(data);

                    // 获取appKey
                    String appId = dataObj.optString("appId");
                    String appKey = dataObj.optString("secretKey");
                    // This check runs before the code check, so a response with thirdCode null
                    // reports "001" even when the server's own code signals another error.
                    if (SytaRexManager.this.thirdCode.equals("null")) {
                        if (callback != null) {
                            callback.onResult("001", "thirdCode is null");
                        }
                        return;
                    }

                    // 获取动态参数, 如果有
                    Iterator<String> keys = dataObj.keys();
                    // Every key of data becomes an extra parameter, and nested values are stored
                    // as their JSON text; getString can only fail on a key that is present, so it
                    // does not throw here.
                    while (keys.hasNext()) {
                        String keyX = keys.next();
                        String valueX = dataObj.getString(keyX);
                        extraParams.add(keyX + "=" + valueX);
                    }

                    String code = resultObj.optString("code");
                    String msg = resultObj.optString("msg");
                    if (code.equals("000")) {
                        // optString yields "" for a missing key, so the isEmpty checks are what
                        // reject absent credentials, reporting "002".
                        if (appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty()) {
                            // Success ("000") is reported by initOperatorSdk only after an SDK has
                            // actually been initialised.
                            SytaRexManager.this.initOperatorSdk(appId, appKey, callback);
                        }else {
                            if (callback != null) {
                                callback.onResult("002", "获取到appId，appKey为null");
                            }
                        }

                    } else {
                        if (callback != null) {
                            callback.onResult(code, msg);
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onResult("001", "注册失败,数据结构解析异常");
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onResult(code, error);
                }
            }
        });
    }


    /**
     * Shared by all three operators. It turns the server response into the messageToken the app
     * gets and closes the auth page whichever way the request ends.
     */
    private void postSecondStep(String url, String body, AuthCallback callback) {
        // A second call while one request is in flight returns at once and never calls its
        // callback, which suppresses double taps on the login button.
        if (!idle) {
            return;
        }
        // Cleared before the request starts, so a callback arriving on another thread still sees
        // the busy state.
        idle = false;
        HttpClient httpClient = new HttpClient();
        httpClient.post(url, body, new HttpClient.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject resultObj = new JSONObject(response);
                    String data = resultObj.optString("data");
                    JSONObject dataObj = new JSONObject(data);

                    // 获取messageToken
                    String messageToken = dataObj.optString("messageToken");
                    String code = resultObj.optString("code");
                    String msg = resultObj.optString("msg");
                    // Only "000" hands back the messageToken; any other code goes through with the
                    // server's message, and unparsable JSON becomes "001".
                    if (code.equals("000")) {
                        if (callback != null) {
                            callback.onResult("000",  messageToken);
                        }
                    }else {
                        if (callback != null) {
                            callback.onResult(code,  msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult("001", "获取运营商信息异常");
                    }
                }
                // Reset after the callback runs, and the page is closed afterwards, so the app's
                // callback runs while the auth page is still open.
                idle = true;
                quitAuthActivity2();

            }

            @Override
            public void onError(String code, String error) {
                // The flag is reset before reporting, so the app may retry from inside its error
                // callback.
                idle = true;
                if (callback != null) {
                    callback.onResult(code, error);
                }
                quitAuthActivity2();
            }
        });
    }
}
