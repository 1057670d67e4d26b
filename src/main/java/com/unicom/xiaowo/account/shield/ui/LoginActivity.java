/*
 * Shows a login screen with the phone number held by LoginSdkManager and a submit button that asks
 * a helper class, loaded by reflection through PluginLoader's DexClassLoader, for a token. Views
 * come either from host-supplied ids (XML mode) or from a built-in layout that is sized and placed
 * from LoginThemeConfig values. A non-empty "authcheck" extra switches to a check-only run:
 * normalLoginMode becomes false and the later lifecycle methods skip their work. In normal mode
 * each lifecycle callback is also forwarded by reflection to a same-named method on the local
 * activity object from LoginSdkManager. onCreate loads both configs and builds the views before
 * any other lifecycle method reads them.
 */
package com.unicom.xiaowo.account.shield.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.PrivacyItem;
import com.unicom.xiaowo.account.shield.resource.DensityUtil;
import com.unicom.xiaowo.account.shield.resource.ResourceHelper;
import com.unicom.xiaowo.account.shield.callback.CallbackManager;
import com.unicom.xiaowo.account.shield.callback.LoginSdkManager;
import com.unicom.xiaowo.account.shield.util.ListenerHub;
import com.unicom.xiaowo.account.shield.util.PluginLoader;
import com.unicom.xiaowo.account.shield.util.PrivacyTextHelper;
import com.unicom.xiaowo.account.shield.util.SdkLogger;
import com.unicom.xiaowo.account.shield.util.SdkSwitch;
import com.unicom.xiaowo.account.shield.util.TokenEncoder;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class LoginActivity extends Activity {
    /**
     * Privacy agreement text and checkbox, looked up in initBottom either by host ids or by
     * built-in resource names.
     */
    TextView mTv_agree;
    CheckBox mCb_check;

    /**
     * Navigation bar container, assigned only in built-in layout mode; dynamic views whose root
     * view id is 1 are added to and removed from it.
     */
    private RelativeLayout mTitlelayout;
    private View mImg_back;
    private TextView mTv_number;
    private TextView mTv_authProvider;
    /**
     * Login button container; initContent gives it the SubmitClickListener in both layout modes.
     */
    View mSubmitLayout;
    /**
     * Loading indicator shown and hidden through the posted tasks; onDestroy stops its animation.
     */
    UnicomLoadingView mLoadingView;
    /**
     * Main content container, assigned only in built-in layout mode; it receives every dynamic
     * view whose root view id is not 1.
     */
    private RelativeLayout mContentLayout;

    private LoginPageConfig mLoginPageConfig;
    LoginThemeConfig mLoginThemeConfig;


    View mTv_switch;
    /**
     * Scratch layout params reused for one view after another; each use fetches that view's own
     * params, edits them, then writes them back with setLayoutParams.
     */
    private RelativeLayout.LayoutParams rlParams;
    private LinearLayout.LayoutParams llParams;
    /**
     * Bound to the main looper, so the loading tasks run on the UI thread even when posted from a
     * token callback on another thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Object whose same-named methods mirror this activity's lifecycle; when it is null,
     * callLocalMethod does nothing and returns null.
     */
    private Object localActivity;
    /**
     * Read once when the instance is created; true means the host's own layout and view ids are
     * used, false means the built-in layout positioned from the theme.
     */
    private boolean useXml = SdkSwitch.isUseXml();
    /**
     * Stays true unless onCreate sees a non-empty "authcheck" extra; every lifecycle override
     * checks it before touching views or configs.
     */
    private boolean normalLoginMode = true;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Fetched before the mode check, so the field is set in both modes, but only normal mode
        // ever forwards calls to it.
        final Object objActivity = LoginSdkManager.getInstance().getLocalActivity();
        localActivity = objActivity;

        // A non-empty "authcheck" extra turns this launch into a check-only run that never builds
        // the login views.
        String authCheck = getIntent().getStringExtra("authcheck");
        if (!TextUtils.isEmpty(authCheck)) {

            normalLoginMode = false;

            try {
                // The activity closes when the check returns false or throws; on success it stays
                // open with no content view, and the early return skips layout, the lifecycle
                // callback and forwarding.
                if (!checkAuthAblity(this, authCheck)) {
                    finish();
                }
            } catch (Exception e) {
                finish();
            }

            return;
        }


        // Translucent status and navigation bars are requested before setContentView; onStart adds
        // them again and may replace them with solid colours.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        try {
            mLoginPageConfig = LoginSdkManager.getInstance().getPageConfig();
            mLoginThemeConfig = LoginSdkManager.getInstance().getThemeConfig();

            // Either the host's layout id or the built-in layout, whose id ResourceHelper looks up
            // by name at runtime.
            if (useXml) {
                setContentView(mLoginPageConfig.getAuthLayoutId());
            } else {
                setContentView(ResourceHelper.getLayout(mContext,
                        "unicom_activity_one_login"));
            }

            // The init steps inside initView catch their own exceptions, so this catch mainly
            // covers config retrieval and setContentView; a failure there closes the page and
            // reports a failed call through CallbackManager.
            initView();
        } catch (Exception e) {
            SdkLogger.logError(e.getMessage());
            finish();
            CallbackManager.getInstance().notifyCallFailed("登录异常终止");
            return;
        }


        // Registered only after the views exist and only in normal mode, since the check-only path
        // has already returned.
        ListenerHub.getInstance().addLifecycleCallback(new LifecycleCallback(this));

        // Gives the local activity the same onCreate after this activity is fully set up.
        callLocalMethod("onCreate", new Class<?>[]{Context.class}, new Object[]{this});
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (normalLoginMode) {
            // The privacy text is re-applied from both configs on every resume, not only on first
            // creation.
            PrivacyTextHelper.applyPageConfig(this, mLoginThemeConfig, mLoginPageConfig);

            // Forwarded after the privacy text is applied, so the local activity sees the updated
            // page.
            callLocalMethod("onResume", new Class<?>[]{Context.class}, new Object[]{this});
        }
    }

    @Override
    protected void onDestroy() {

        if (normalLoginMode) {
            try {
                // Dynamic views are detached first because removeView reads the registry from
                // LoginSdkManager, which the next line clears.
                removeView(mContext);

                LoginSdkManager.getInstance().setRegisterViews((HashMap) null);

                // Any failure in these steps is ignored so that forwarding and super.onDestroy
                // still run.
                if (mLoadingView != null) {
                    mLoadingView.stopAnimation();
                }
            } catch (Exception e) {
            }

            // Forwarded before super.onDestroy, while the activity is still a valid Context.
            callLocalMethod("onDestroy", new Class<?>[]{Context.class}, new Object[]{this});
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (normalLoginMode) {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                    // A non-zero colour asks for a solid bar: the window must draw system bar
                    // backgrounds and must not be translucent for setStatusBarColor to take
                    // effect; a value of 0 leaves the translucent bar.
                    if (mLoginThemeConfig.getStatusBarColor() != 0) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        getWindow().setStatusBarColor(mLoginThemeConfig.getStatusBarColor());
                    }

                    // Same rule for the navigation bar: 0 keeps it translucent, any other value is
                    // applied as a solid colour.
                    if (mLoginThemeConfig.getNavigationBarColor() != 0) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        getWindow().setNavigationBarColor(mLoginThemeConfig.getNavigationBarColor());
                    }
                }

                // setSystemUiVisibility replaces all visibility flags, so passing 0 clears a light
                // status bar left over from an earlier call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mLoginThemeConfig.isLightColor()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {
            }

            // Forwarded after the window flags are set; any exception from the flag setup is
            // dropped so forwarding still happens.
            callLocalMethod("onStart", new Class<?>[]{Context.class}, new Object[]{this});
        }
    }

    @Override
    protected void onPause() {

        if (normalLoginMode) {
            // Forwarded before super.onPause, in the reverse order of the start-side callbacks.
            callLocalMethod("onPause", new Class<?>[]{Context.class}, new Object[]{this});
        }

        super.onPause();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


        if (normalLoginMode) {
            // Unlike the other forwards, this one passes both the activity and the new intent.
            callLocalMethod("onNewIntent", new Class<?>[]{Context.class, Intent.class}, new Object[]{this, intent});
        }
    }

    /**
     * Undoes bindView using the same switch and the same root view id rule; the per-entry try lets
     * one bad entry fail without stopping the others.
     */
    private void removeView(Context context) {
        try {
            if (!SdkSwitch.isDynamicViewEnabled()) {
                return;
            }
            HashMap<String, LoginRegisterViewConfig> mRegisterViews = LoginSdkManager
                    .getInstance().getRegisterViews();

            if (mRegisterViews == null) {
                return;
            }
            Set<String> set = mRegisterViews.keySet();
            for (String s : set) {
                try {
                    View re = mRegisterViews.get(s).getView();

                    // Root view id 1 selects the navigation bar; any other value selects the
                    // content layout, matching bindView.
                    if (mRegisterViews.get(s).getRootViewId() == 1) {
                        mTitlelayout.removeView(re);
                    } else {
                        mContentLayout.removeView(re);
                    }
                } catch (Exception e) {
                    SdkLogger.logError(e.getMessage());
                }
            }
        } catch (Exception e) {
            SdkLogger.logError(e.getMessage());
        }
    }


    /**
     * Shows the loading indicator by posting a task to the main looper instead of touching the
     * view directly.
     */
    private void startLoading() {
        try {
            uiHandler.post(new ShowLoadingTask(this));
        } catch (Exception e){

        }
    }


    /**
     * Package-visible and final, so other classes in this package can hide the indicator; like
     * startLoading it only posts a task.
     */
    final void stopLoading() {
        try {
            uiHandler.post(new HideLoadingTask(this));
        } catch (Exception e){

        }
    }

    /**
     * Returns the TokenEncoder encoding of a random UUID; if encoding throws the result is "", and
     * if it yields an empty string the result is "0".
     */
    private String getPassword() {
        String password = "";
        try {
            password = TokenEncoder.encode(UUID.randomUUID().toString());
        } catch (Exception e) {
            return password;
        }
        try {

            if (TextUtils.isEmpty(password)) {
                password = "0";
            }
        } catch (Exception e) {
        }
        return password;
    }

    private void initBottom() {
        try {
            // XML mode: only the checkbox state and the privacy text are set, because placement
            // comes from the host layout.
            if (useXml) {
                mCb_check = (CheckBox) findViewById(mLoginPageConfig
                        .getPrivacyCbId());
                mCb_check.setChecked(mLoginPageConfig.getCheckState());
                mTv_agree = (TextView) findViewById(mLoginPageConfig
                        .getPrivacyTxtId());
                // The built-in terms item always comes first and the host items follow; with a
                // host list [A(red), B] the result is [terms(red), A, B], and with no host list
                // the terms item is black.
                List<PrivacyItem> tmpList = new ArrayList<PrivacyItem>();
                PrivacyItem pi = new PrivacyItem();
                pi.setTitlle("示例账号中心服务条款");
                pi.setLink("https://terms.example/authz/resource/html/disclaimer.html?fromsdk=true");

                if (mLoginPageConfig.getPrivacyList() != null
                        && mLoginPageConfig.getPrivacyList().size() > 0) {
                    pi.setColor(((PrivacyItem) mLoginPageConfig.getPrivacyList().get(0))
                            .getColor());
                } else {
                    pi.setColor(Color.BLACK);
                }
                tmpList.add(pi);
                if (mLoginPageConfig.getPrivacyList() != null
                        && mLoginPageConfig.getPrivacyList().size() > 0) {
                    tmpList.addAll(mLoginPageConfig.getPrivacyList());
                }
                PrivacyTextHelper.setPrivacyText(mContext, mTv_agree, tmpList);
            } else {
                // Built-in mode: size and place the privacy row, then style the checkbox and the
                // text.
                LinearLayout layoutPrivacy = (LinearLayout) findViewById(ResourceHelper
                        .getId(mContext, "unicom_one_login_privacy_ll"));
                rlParams = (RelativeLayout.LayoutParams) layoutPrivacy
                        .getLayoutParams();
                rlParams.width = (int) (DensityUtil.dipToPx(mLoginThemeConfig
                        .getPrivacyLayoutWidth()));
                rlParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                // An X offset of 0 centres the row horizontally; any other value becomes a left
                // margin in pixels.
                if (mLoginThemeConfig.getPrivacyOffsetX() == 0) {
                    rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else {
                    rlParams.addRule(RelativeLayout.ALIGN_LEFT);
                    rlParams.leftMargin = DensityUtil.dipToPx(mLoginThemeConfig
                            .getPrivacyOffsetX());
                }

                // A bottom offset of 0 means measure from the top using PrivacyOffsetY, so for
                // example Y_B 0 and OffsetY 400 give ALIGN_PARENT_TOP with a top margin of
                // dipToPx(400); any non-zero Y_B anchors to the bottom instead.
                if (mLoginThemeConfig.getPrivacyOffsetY_B() == 0) {
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rlParams.topMargin = (int) DensityUtil.dipToPx(mLoginThemeConfig
                            .getPrivacyOffsetY());
                } else {
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rlParams.bottomMargin = (int) DensityUtil.dipToPx(mLoginThemeConfig
                            .getPrivacyOffsetY_B());
                }
                layoutPrivacy.setLayoutParams(rlParams);

                mCb_check = (CheckBox) findViewById(ResourceHelper.getId(
                        mContext, "unicom_one_login_check"));
                llParams = (LinearLayout.LayoutParams) mCb_check
                        .getLayoutParams();
                llParams.width = (int) (DensityUtil.dipToPx(mLoginThemeConfig
                        .getPrivacyCheckBoxWidth()));
                llParams.height = (int) (DensityUtil.dipToPx(mLoginThemeConfig
                        .getPrivacyCheckBoxHeight()));
                mCb_check.setLayoutParams(llParams);
                // The listener is attached before the initial state is set, so setChecked below
                // also reaches it.
                mCb_check.setOnCheckedChangeListener(new PrivacyCheckListener(this));

                // The initial checked state and its matching image both come from the theme's
                // privacy state.
                if (mLoginThemeConfig.isPrivacyState()) {
                    mCb_check.setChecked(true);
                    mCb_check.setBackgroundResource(ResourceHelper.getDrawable(
                            mContext, mLoginThemeConfig.getCheckedImgPath()));
                } else {
                    mCb_check.setChecked(false);
                    mCb_check.setBackgroundResource(ResourceHelper.getDrawable(
                            mContext, mLoginThemeConfig.getUnCheckedImgPath()));
                }
                mTv_agree = (TextView) findViewById(ResourceHelper.getId(
                        mContext, "unicom_one_login_param_tv"));
                mTv_agree.setTextColor(mLoginThemeConfig.getBaseClauseColor());
                mTv_agree.setTextSize(mLoginThemeConfig.getPrivacyClausetextSize());
                // In built-in mode the helper gets the default terms title and link plus the
                // theme, instead of a list of items.
                PrivacyTextHelper.setPrivacyText(mTv_agree, "示例账号中心服务条款",
                        "https://terms.example/authz/resource/html/disclaimer.html?fromsdk=true", mLoginThemeConfig, mContext);
            }
        } catch (Exception e) {
            // A failure leaves any later bottom views unset; the page still opens.
            e.printStackTrace();
        }
    }

    private void initContent() {
        try {
            if (useXml) {
                // XML mode only looks up the views and fills in the number and slogan text;
                // positions are left to the host layout.
                mTv_number = (TextView) findViewById(mLoginPageConfig
                        .getPhoneTxtId());
                mTv_number.setText(LoginSdkManager.getInstance()
                        .getPhoneNumber());
                mTv_authProvider = (TextView) findViewById(mLoginPageConfig
                        .getBrandTxtId());
                mTv_authProvider.setText("认证服务由示例账号中心提供");
                mSubmitLayout = findViewById(mLoginPageConfig
                        .getLoginBtnId());
                mLoadingView = (UnicomLoadingView) findViewById(mLoginPageConfig
                        .getLoginLoadingId());
                mTv_switch = findViewById(mLoginPageConfig
                        .getOtherLoginId());
            } else {
                // Built-in mode: each view below is styled and then placed from the theme's dp
                // values, converted by DensityUtil.
                RelativeLayout mBgLayout = (RelativeLayout) findViewById(ResourceHelper
                        .getId(mContext, "unicom_one_login_bg_layout"));
                mBgLayout.setBackgroundResource(ResourceHelper.getDrawable(
                        mContext, mLoginThemeConfig.getAuthBGImgPath()));
                mContentLayout = (RelativeLayout) findViewById(ResourceHelper
                        .getId(mContext, "unicom_one_login_main_layout"));
                mTv_switch = findViewById(ResourceHelper.getId(mContext,
                        "unicom_one_login_switch_tv"));
                mTv_number = (TextView) findViewById(ResourceHelper.getId(
                        mContext, "unicom_one_login_number_tv"));
                mTv_authProvider = (TextView) findViewById(ResourceHelper.getId(
                        mContext, "unicom_one_login_login_tv"));
                mLoadingView = (UnicomLoadingView) findViewById(ResourceHelper.getId(
                        mContext, "unicom_one_login_submit_iv"));

                //手机号码  unicom_one_login_number_tv
                mTv_number.setText(LoginSdkManager.getInstance().getPhoneNumber());
                // Number colour and size come from the theme; the text itself is the phone number
                // held by LoginSdkManager.
                mTv_number.setTextColor(mLoginThemeConfig.getNumberColor());
                mTv_number.setTextSize(mLoginThemeConfig.getNumberSize());
                rlParams = (RelativeLayout.LayoutParams) mTv_number
                        .getLayoutParams();
                rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // Shared placement rule: a non-zero X offset adds a left margin and
                // ALIGN_PARENT_LEFT; a Y_B of 0 anchors to the top with OffsetY, otherwise to the
                // bottom with Y_B. For example X 0, Y_B 0 and Y 150 give only ALIGN_PARENT_TOP
                // with a top margin of dipToPx(150).
                if (mLoginThemeConfig.getNumFieldOffsetX() != 0) {
                    rlParams.leftMargin = (int) (DensityUtil
                            .dipToPx(mLoginThemeConfig.getNumFieldOffsetX()));

                    if (mLoginThemeConfig.getNumFieldOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                        rlParams.topMargin = (int) DensityUtil
                                .dipToPx(mLoginThemeConfig.getNumFieldOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                        rlParams.bottomMargin = (int) DensityUtil
                                .dipToPx(mLoginThemeConfig.getNumFieldOffsetY_B());
                    }
                } else {
                    // With X 0 no horizontal rule is added, so horizontal placement is whatever
                    // the layout's existing params already give.
                    if (mLoginThemeConfig.getNumFieldOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                        rlParams.topMargin = (int) DensityUtil
                                .dipToPx(mLoginThemeConfig.getNumFieldOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        rlParams.bottomMargin = (int) DensityUtil
                                .dipToPx(mLoginThemeConfig.getNumFieldOffsetY_B());
                    }
                }
                mTv_number.setLayoutParams(rlParams);

                //认证服务由...提供  unicom_one_login_login_tv
                mTv_authProvider.setTextColor(mLoginThemeConfig.getSloganColor());
                // The slogan follows the same X and top/bottom rule as the number, using its own
                // offsets.
                mTv_authProvider.setTextSize(mLoginThemeConfig.getSloganSize());
                mTv_authProvider.setText("认证服务由示例账号中心提供");
                rlParams = (RelativeLayout.LayoutParams) mTv_authProvider
                        .getLayoutParams();
                rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // A non-zero slogan X offset pins the view to the parent's left edge plus that
                // margin.
                if (mLoginThemeConfig.getSloganOffsetX() != 0) {
                    rlParams.leftMargin = (int) (DensityUtil
                            .dipToPx(mLoginThemeConfig.getSloganOffsetX()));

                    if (mLoginThemeConfig.getSloganOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                        rlParams.topMargin = (int) DensityUtil
                                .dipToPx(mLoginThemeConfig.getSloganOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                        rlParams.bottomMargin = (int) DensityUtil
                                .dipToPx(mLoginThemeConfig.getSloganOffsetY_B());
                    }
                } else {
                    if (mLoginThemeConfig.getSloganOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                        rlParams.topMargin = (int) DensityUtil
                                .dipToPx(mLoginThemeConfig.getSloganOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        rlParams.bottomMargin = (int) DensityUtil
                                .dipToPx(mLoginThemeConfig.getSloganOffsetY_B());
                    }
                }
                mTv_authProvider.setLayoutParams(rlParams);


                //登录按钮背景图 unicom_one_login_submit_layout
                mSubmitLayout = (RelativeLayout) findViewById(ResourceHelper
                        .getId(mContext, "unicom_one_login_submit_layout"));
                // The button background is a drawable resolved by name from the theme's image
                // path.
                mSubmitLayout.setBackgroundResource(ResourceHelper.getDrawable(mContext, mLoginThemeConfig.getLoginImgPath()));
                //登录按钮位置 unicom_one_login_submit_layout
                rlParams = (RelativeLayout.LayoutParams) mSubmitLayout
                        .getLayoutParams();
                // Width and height are fixed dp sizes from the theme, not wrap_content as for the
                // text views.
                rlParams.width = (int) (DensityUtil.dipToPx(mLoginThemeConfig
                        .getLogBtnWidth()));
                rlParams.height = (int) (DensityUtil.dipToPx(mLoginThemeConfig
                        .getLogBtnHeight()));

                // Same placement rule as the text views, except that an X offset of 0 centres the
                // button horizontally.
                if (mLoginThemeConfig.getLogBtnOffsetX() != 0) {
                    rlParams.leftMargin = DensityUtil
                            .dipToPx(mLoginThemeConfig.getLogBtnOffsetX());

                    if (mLoginThemeConfig.getLogBtnOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                        rlParams.topMargin = DensityUtil
                                .dipToPx(mLoginThemeConfig.getLogBtnOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                        rlParams.bottomMargin = DensityUtil
                                .dipToPx(mLoginThemeConfig.getLogBtnOffsetY_B());
                    }
                } else {
                    // This centring on X 0 applies only to the login button; the number, slogan,
                    // logo and switch views get no horizontal rule in that case.
                    rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    if (mLoginThemeConfig.getLogBtnOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                        rlParams.topMargin = DensityUtil
                                .dipToPx(mLoginThemeConfig.getLogBtnOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        rlParams.bottomMargin = DensityUtil
                                .dipToPx(mLoginThemeConfig.getLogBtnOffsetY_B());
                    }
                }
                mSubmitLayout.setLayoutParams(rlParams);

                //加载框
                mLoadingView.setImageResource(ResourceHelper.getDrawable(
                        mContext, mLoginThemeConfig.getLoadingView()));
                // Only size and right margin are set here; its vertical and horizontal anchoring
                // comes from the layout.
                rlParams = (RelativeLayout.LayoutParams) mLoadingView
                        .getLayoutParams();
                rlParams.width = (int) (DensityUtil.dipToPx(mLoginThemeConfig
                        .getLoadingViewWidth()));
                rlParams.rightMargin = (int) (DensityUtil
                        .dipToPx(mLoginThemeConfig.getLoadingViewOffsetRight()));
                rlParams.height = (int) (DensityUtil.dipToPx(mLoginThemeConfig
                        .getLoadingViewHeight()));
                mLoadingView.setLayoutParams(rlParams);

                //应用logo位置
                ImageView logo = (ImageView) findViewById(ResourceHelper.getId(mContext,
                        "unicom_one_login_logo"));

                // INVISIBLE rather than GONE, so the hidden logo still takes up its space.
                if (mLoginThemeConfig.isLogoHidden()) {
                    logo.setVisibility(View.INVISIBLE);
                } else {
                    // When shown, the logo's image and dp size come from the theme, and it is
                    // placed with the shared offset rule.
                    logo.setImageResource(ResourceHelper.getDrawable(mContext,
                            mLoginThemeConfig.getLogoImgPath()));
                    rlParams = (RelativeLayout.LayoutParams) logo
                            .getLayoutParams();
                    rlParams.width = (int) (DensityUtil
                            .dipToPx(mLoginThemeConfig.getLogoWidthDip()));
                    rlParams.height = (int) (DensityUtil
                            .dipToPx(mLoginThemeConfig.getLogoHeightDip()));
                    if (mLoginThemeConfig.getLogoOffsetX() != 0) {
                        rlParams.leftMargin = (int) (DensityUtil
                                .dipToPx(mLoginThemeConfig.getLogoOffsetX()));

                        if (mLoginThemeConfig.getLogoOffsetY_B() == 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            rlParams.topMargin = (int) (DensityUtil
                                    .dipToPx(mLoginThemeConfig.getLogoOffsetY()));
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            rlParams.bottomMargin = (int) (DensityUtil
                                    .dipToPx(mLoginThemeConfig.getLogoOffsetY_B()));
                        }
                    } else {
                        if (mLoginThemeConfig.getLogoOffsetY_B() == 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                            rlParams.topMargin = (int) (DensityUtil
                                    .dipToPx(mLoginThemeConfig.getLogoOffsetY()));
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            rlParams.bottomMargin = (int) (DensityUtil
                                    .dipToPx(mLoginThemeConfig.getLogoOffsetY_B()));
                        }
                    }
                    logo.setLayoutParams(rlParams);
                }
                //切换按钮样式
                ((TextView) mTv_switch).setTextColor(mLoginThemeConfig.getSwitchColor());
                ((TextView) mTv_switch).setText(mLoginThemeConfig.getSwitchText());
                ((TextView) mTv_switch).setTextSize(mLoginThemeConfig.getSwitchSize());
                ((TextView) mTv_switch).setTypeface(mLoginThemeConfig.getSwitchViewTypeface());

                // A hidden switch view is still given its click listener below, although it cannot
                // be seen.
                if (mLoginThemeConfig.isSwitchAccHidden()) {
                    mTv_switch.setVisibility(View.INVISIBLE);
                } else {
                    rlParams = (RelativeLayout.LayoutParams) mTv_switch
                            .getLayoutParams();
                    rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                    // The top margin here uses getSwitchAccOffsetY, while the top/bottom choice
                    // still comes from getSwitchOffsetY_B.
                    if (mLoginThemeConfig.getSwitchOffsetX() != 0) {
                        rlParams.leftMargin = (int) (DensityUtil
                                .dipToPx(mLoginThemeConfig.getSwitchOffsetX()));

                        if (mLoginThemeConfig.getSwitchOffsetY_B() == 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            rlParams.topMargin = (int) (DensityUtil
                                    .dipToPx(mLoginThemeConfig
                                            .getSwitchAccOffsetY()));
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            rlParams.bottomMargin = (int) (DensityUtil
                                    .dipToPx(mLoginThemeConfig
                                            .getSwitchOffsetY_B()));
                        }
                    } else {
                        if (mLoginThemeConfig.getSwitchOffsetY_B() == 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                            rlParams.topMargin = (int) (DensityUtil
                                    .dipToPx(mLoginThemeConfig
                                            .getSwitchAccOffsetY()));
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            rlParams.bottomMargin = (int) (DensityUtil
                                    .dipToPx(mLoginThemeConfig
                                            .getSwitchOffsetY_B()));
                        }
                    }
                    mTv_switch.setLayoutParams(rlParams);
                }


                // The button label is a child view of the submit layout; its text and style come
                // from the theme.
                TextView button = ((TextView) findViewById(ResourceHelper
                        .getId(mContext, "unicom_one_login_submit_tv")));
                button.setText(mLoginThemeConfig.getLoginButtonText());
                button.setTextColor(mLoginThemeConfig.getLoginButtonColor());
                button.setTextSize(mLoginThemeConfig.getLogBtnTextSize());
                button.setTypeface(mLoginThemeConfig.getLogBtnTextViewTypeface());
            }

            // Listeners are attached in both modes; if any lookup above returned null, the
            // exception is caught and the rest of the method is skipped.
            mTv_switch.setOnClickListener(new SwitchClickListener(this));

            mSubmitLayout.setOnClickListener(new SubmitClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initTitle() {
        try {
            // XML mode only needs the back view so it can receive the click listener.
            if (useXml) {
                mImg_back = findViewById(mLoginPageConfig
                        .getNavGobackId());
            } else {
                mTitlelayout = (RelativeLayout) findViewById(ResourceHelper
                        .getId(mContext, "unicom_one_login_nav_layout"));

                // 标题栏背景色
                if (mLoginThemeConfig.isAuthNavGone()) {
                    // GONE removes the navigation bar from layout entirely; its colour and height
                    // are then not set.
                    mTitlelayout.setVisibility(View.GONE);
                } else {
                    mTitlelayout.setBackgroundColor(mLoginThemeConfig
                            .getNavColor());

                    // Setting the background alpha to 0 makes the bar transparent while it keeps
                    // its height.
                    if (mLoginThemeConfig.isAuthNavTransparent()) {
                        mTitlelayout.getBackground().setAlpha(0);
                    }
                    ViewGroup.LayoutParams relayoutparam = mTitlelayout
                            .getLayoutParams();
                    // The bar height is the theme's dp value converted to pixels.
                    relayoutparam.height = DensityUtil.dipToPx(mLoginThemeConfig
                            .getAuthNavHeight());
                    mTitlelayout.setLayoutParams(relayoutparam);
                }

                // 返回按钮
                mImg_back = (ImageButton) findViewById(ResourceHelper
                        .getId(mContext, "unicom_one_login_nav_iv"));
                // A transparent background leaves only the theme's image visible on the button.
                mImg_back.setBackgroundColor(Color.TRANSPARENT);
                // INVISIBLE keeps the back button's space, so the title's position does not move.
                if (mLoginThemeConfig.isNavReturnImgHidden()) {
                    mImg_back.setVisibility(View.INVISIBLE);
                } else {
                    rlParams = (RelativeLayout.LayoutParams) mImg_back
                            .getLayoutParams();
                    rlParams.width = DensityUtil.dipToPx(mLoginThemeConfig
                            .getReturnImgWidth());
                    rlParams.height = DensityUtil.dipToPx(
                            mLoginThemeConfig.getReturnImgHeight());
                    rlParams.leftMargin = DensityUtil
                            .dipToPx(mLoginThemeConfig.getReturnImgOffsetX());
                    // Vertical centring inside the bar; horizontal position comes only from the
                    // left margin.
                    rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    mImg_back.setLayoutParams(rlParams);
                    ((ImageButton) mImg_back)
                            .setImageResource(ResourceHelper.getDrawable(mContext,
                                    mLoginThemeConfig.getNavReturnImgPath()));
                }

                // 标题栏标题
                TextView title = (TextView) findViewById(ResourceHelper.getId(
                        mContext, "unicom_one_login_nav_title"));
                // Title text, colour, size and typeface all come from the theme.
                title.setText(mLoginThemeConfig.getNavText());
                title.setTextColor(mLoginThemeConfig.getNavTextColor());
                title.setTextSize(mLoginThemeConfig.getNavTextSize());
                title.setTypeface(mLoginThemeConfig.getNavTextTypeface());

            }
            // Attached in both modes; in XML mode a missing back view id makes this throw, and the
            // throw is caught here.
            mImg_back.setOnClickListener(new BackClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title and content steps must run first because bindView adds views into mTitlelayout and
     * mContentLayout, which they assign.
     */
    private void initView() {
        initTitle();
        initContent();
        initBottom();


        // XML mode wires the host's id-to-listener map; built-in mode instead adds the registered
        // dynamic views.
        if (useXml) {
            setViewClickListener();
        } else {
            bindView(mContext);
        }
    }

    /**
     * Logs event "1009" through the helper, shows the loading indicator, then starts the token
     * request with a TokenResultHandler as the callback's invocation handler.
     */
    final void quickLogin(Context context) {
        try {
            uploadLog(mContext, "1009");

            startLoading();

            refRequestToken(new TokenResultHandler(this));
        } catch (Exception e) {
            SdkLogger.logError("requestToken error:" + e.getMessage());
        }
    }

    /**
     * Runs checkAuthValid on the helper singleton, loaded from the plugin class loader; any
     * failure returns false, including a null result, whose unboxing throws.
     */
    private boolean checkAuthAblity(Context context, String authcheck) {
        try {
            DexClassLoader loader = PluginLoader.getClassLoader();
            Class uniAuthHelper = loader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            // getInstance is invoked as a static method, so the Class object passed as the
            // receiver is not used.
            Object auth = uniAuthHelper.getMethod("getInstance").invoke(uniAuthHelper);
            return (Boolean) uniAuthHelper.getMethod("checkAuthValid", new Class<?>[]{Context.class, String.class}).invoke(auth, context, authcheck);
        } catch (Exception e) {
            SdkLogger.logError(e.getMessage());
            return false;
        }
    }

    /**
     * The listener interface is visible only through the plugin loader, so the proxy is built with
     * that loader and every call on it goes to the given handler's invoke.
     */
    private void refRequestToken(InvocationHandler handler) {
        try {
            DexClassLoader loader = PluginLoader.getClassLoader();

            Class uniAuthHelper = loader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Class resultListener = loader.loadClass("com.unicom.xiaowo.login.ResultListener");

            Object auth = uniAuthHelper.getMethod("getInstance").invoke(uniAuthHelper);
            // Failures are only logged; the handler is then never called.
            uniAuthHelper.getMethod("requestToken", new Class<?>[]{resultListener}).invoke(auth, Proxy.newProxyInstance(loader, new Class[]{resultListener}, handler));
        } catch (Exception e) {
            SdkLogger.logError(e.getMessage());
        }
    }

    /**
     * Adds each view registered in LoginSdkManager to the page, giving it a click listener that
     * holds the map, its key and the context.
     */
    private void bindView(Context context) {
        Set<String> mViewIds;
        try {
            if (!SdkSwitch.isDynamicViewEnabled()) {
                return;
            }
            HashMap<String, LoginRegisterViewConfig> mRegisterViews =
                    LoginSdkManager.getInstance().getRegisterViews();
            if (mRegisterViews == null) {
                return;
            }
            mViewIds = mRegisterViews.keySet();

            for (final String s : mViewIds) {
                try {
                    View re = mRegisterViews.get(s).getView();
                    re.setOnClickListener(new DynamicViewClickListener(this, mRegisterViews, s, context));

                    // Root view id 1 places the view in the navigation bar; any other value places
                    // it in the content layout.
                    if (mRegisterViews.get(s).getRootViewId() == 1) {
                        mTitlelayout.addView(re);
                    } else {
                        mContentLayout.addView(re);
                    }
                } catch (Exception e) {
                    // The per-entry catch also covers addView throwing for a view that already has
                    // a parent, so the remaining entries are still added.
                    SdkLogger.logError(e.getMessage());
                }
            }
        } catch (Exception e) {
            SdkLogger.logError(e.getMessage());
        }
    }

    /**
     * Returns the helper's string result for the event, or "" when loading or invoking the helper
     * fails.
     */
    final String uploadLog(final Context context, final String event) {
        try {
            DexClassLoader loader = PluginLoader.getClassLoader();
            Class uniAuthHelper = loader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Object auth = uniAuthHelper.getMethod("getInstance").invoke(uniAuthHelper);
            return (String) uniAuthHelper.getMethod("uploadLog", new Class<?>[]{Context.class, String.class}).invoke(auth, context, event);
        } catch (Exception e) {
            SdkLogger.logError(e.getMessage());
            return "";
        }
    }

    /**
     * Applies the host's map of view ids to listeners, skipping entries with id 0 or a null
     * listener.
     */
    private void setViewClickListener() {
        try {
            int id;
            final SparseArray<View.OnClickListener> clickIdMap = mLoginPageConfig
                    .getViewArray();
            for (int i = 0; i < clickIdMap.size(); i++) {
                id = clickIdMap.keyAt(i);
                final View.OnClickListener listener = clickIdMap.valueAt(i);

                if ((id != 0) && (listener != null)) {
                    // A null result from findViewById throws, and because the whole loop shares
                    // one try, the remaining entries are then skipped.
                    findViewById(id).setOnClickListener(listener);
                }
            }
        } catch (Exception e) {
            SdkLogger.logError(e.getMessage());
        }
    }
    /**
     * Looks up the method on the local activity's exact runtime class with getDeclaredMethod, so
     * inherited methods are not found.
     */
    private Object callLocalMethod(String methodName, Class<?>[] parameterTypes, Object[] args) {
        if (localActivity == null) {
            return null;
        }

        try {
            Method method = localActivity.getClass().getDeclaredMethod(methodName, parameterTypes);
            // Errors thrown inside the target arrive wrapped in InvocationTargetException and are
            // printed, not rethrown; every failure path returns null.
            return method.invoke(localActivity, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // Only normal mode reports a cancel and forwards the call; a check-only run simply
        // finishes through super.onBackPressed.
        if (normalLoginMode) {


            // 监听统一登录页点击返回事件，并关闭登录页
            CallbackManager.getInstance()
                    .notifyLoginCancel();

            // Forwarded after the cancel notice and before super.onBackPressed, which then
            // finishes the activity.
            callLocalMethod("onBackPressed", new Class<?>[]{Context.class}, new Object[]{this});
        }

        super.onBackPressed();
    }

}
