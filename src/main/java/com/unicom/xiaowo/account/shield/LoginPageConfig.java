/*
 * Holds the settings for the login authorization page and the privacy-agreement web page. These
 * are the layout resource ids, the ids of views inside those layouts, the dialog-mode size and
 * offsets, the initial checkbox state, extra click handlers and the list of agreement entries.
 * Callers fill a LoginPageConfig.Builder through its chained setters and then call build(), whose
 * constructor copies each builder field into the config; the config exposes them only through
 * getters. Any id the caller never sets stays 0, and the privacy list stays null unless
 * setPrivacyList is called.
 */
package com.unicom.xiaowo.account.shield;

import android.util.SparseArray;
import android.view.View;

import java.util.List;

/**
 * 登录页面配置
 */
public class LoginPageConfig {

    /**
     * Each plain int is a resource id from the caller's layouts and views, and is 0 when the
     * matching builder setter was never called.
     */
    private int authLayoutId;
    private int brandTxtId;
    private boolean checkState;
    private int dialogHeight;
    private int dialogWidth;
    private int dialogX;
    private int dialogY;
    private int loginBtnId;
    private int loginLoadingId;
    private int navGobackId;
    private int otherLoginId;
    private int phoneTxtId;
    private int privacyBackId;
    private int privacyCbId;
    private int privacyLayoutId;
    private int privacyTxtId;
    private int privacyWebViewId;
    /**
     * isDialogTheme chooses dialog mode; the four dialog ints and isDialogBottom describe that
     * window, with builder defaults of 300, 500, 0 and 0.
     */
    private boolean isDialogTheme;
    private boolean isDialogBottom;
    /**
     * Maps an extra view id to the View.OnClickListener registered for it by setExtendView; values
     * are typed as Object, so the reader must cast them back.
     */
    private SparseArray<Object> viewArray;
    private List<PrivacyItem> privacyList;

    /**
     * @param builder 通过Builder进行赋值
     */
    public LoginPageConfig(Builder builder) {
        // Takes the builder's SparseArray and privacy list by reference rather than copying them,
        // so a later setExtendView on the same builder also shows up in configs already built from
        // it.
        this.authLayoutId = builder.authLayoutId;
        this.navGobackId = builder.navGobackId;
        this.phoneTxtId = builder.phoneTxtId;
        this.brandTxtId = builder.brandTxtId;
        this.loginBtnId = builder.loginBtnId;
        this.loginLoadingId = builder.loginLoadingId;
        this.otherLoginId = builder.otherLoginId;
        this.privacyCbId = builder.privacyCbId;
        this.privacyTxtId = builder.privacyTxtId;
        this.privacyLayoutId = builder.privacyLayoutId;
        this.privacyBackId = builder.privacyBackId;
        this.privacyWebViewId = builder.privacyWebViewId;
        this.viewArray = builder.viewArray;
        this.isDialogTheme = builder.isDialogTheme;
        this.dialogWidth = builder.dialogWidth;
        this.dialogHeight = builder.dialogHeight;
        this.dialogX = builder.dialogX;
        this.dialogY = builder.dialogY;
        this.isDialogBottom = builder.isDialogBottom;
        this.privacyList = builder.privacyList;
        this.checkState = builder.checkState;
    }

    public int getAuthLayoutId() {
        return authLayoutId;
    }

    public int getBrandTxtId() {
        return brandTxtId;
    }

    public boolean getCheckState() {
        return checkState;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogX() {
        return dialogX;
    }

    public int getDialogY() {
        return dialogY;
    }

    public int getLoginBtnId() {
        return loginBtnId;
    }

    public int getLoginLoadingId() {
        return loginLoadingId;
    }

    public int getNavGobackId() {
        return navGobackId;
    }

    public int getOtherLoginId() {
        return otherLoginId;
    }

    public int getPhoneTxtId() {
        return phoneTxtId;
    }

    public int getPrivacyBackId() {
        return privacyBackId;
    }

    public int getPrivacyCbId() {
        return privacyCbId;
    }

    public int getPrivacyLayoutId() {
        return privacyLayoutId;
    }

    public List<PrivacyItem> getPrivacyList() {
        return privacyList;
    }

    public int getPrivacyTxtId() {
        return privacyTxtId;
    }

    public int getPrivacyWebViewId() {
        return privacyWebViewId;
    }

    /**
     * Returns the raw SparseArray type, so callers reading a listener must cast each value
     * themselves.
     */
    public SparseArray getViewArray() {
        return viewArray;
    }

    public boolean isDialogBottom() {
        return isDialogBottom;
    }

    public boolean isDialogTheme() {
        return isDialogTheme;
    }

    /**
     * Each setter returns this for chaining; nothing is validated, so negative sizes or unset ids
     * pass straight into the config.
     */
    public static class Builder {
        private int authLayoutId;
        private int navGobackId;
        private int phoneTxtId;
        private int brandTxtId;
        private int loginBtnId;
        private int loginLoadingId;
        private int otherLoginId;
        private int privacyCbId;
        private int privacyTxtId;
        private int privacyLayoutId;
        private int privacyBackId;
        private int privacyWebViewId;
        /**
         * These defaults apply only until setDialogTheme runs, because that method overwrites all
         * six dialog fields at once.
         */
        private boolean isDialogTheme = false;
        private int dialogWidth = 300;
        private int dialogHeight = 500;
        private int dialogX = 0;
        private int dialogY = 0;
        private boolean isDialogBottom = false;
        /**
         * Each builder instance creates one array here, and build() hands this same instance to
         * every config it creates.
         */
        private SparseArray<Object> viewArray = new SparseArray<>();
        private boolean checkState = false;

        /**
         * Left null by default; getPrivacyList returns null unless setPrivacyList was called.
         */
        private List<PrivacyItem> privacyList;

        /**
         * 返回配置的对象
         */
        public LoginPageConfig build() {
            return new LoginPageConfig(this);
        }

        /**
         * @param layoutId 授权页面的layout
         */
        public Builder setAuthActivityLayoutId(int layoutId) {
            this.authLayoutId = layoutId;
            return this;
        }

        /**
         * 向授权页面设置各个组件的id
         *
         * @param navGobackId 返回按钮的id
         * @param phoneTxtId  手机号的id
         * @param brandTxtId  品牌名字的id
         * @param loginBtnId  登录按钮的id
         * @param privacyCbId 隐私协议前面的一个多选的checkbx的id。
         */
        public Builder setAuthActivityViewIds(int navGobackId, int phoneTxtId, int brandTxtId, int loginBtnId, int loginLoadingId,
                                              int otherLoginId, int privacyCbId, int privacyTxtId) {
            // Besides the five documented ids, this also stores the loading view, other-login view
            // and privacy text view ids, in the order the parameters are listed.
            this.navGobackId = navGobackId;
            this.phoneTxtId = phoneTxtId;
            this.brandTxtId = brandTxtId;
            this.loginBtnId = loginBtnId;
            this.loginLoadingId = loginLoadingId;
            this.otherLoginId = otherLoginId;
            this.privacyCbId = privacyCbId;
            this.privacyTxtId = privacyTxtId;
            return this;
        }

        /**
         * 隐私协议复选框是否是选中状态，默认未选中
         *
         * @param checkState true:选中 false:未选中
         */
        public Builder setCheckState(boolean checkState) {
            this.checkState = checkState;
            return this;
        }

        /**
         * 设置是否是窗口模式，默认为false，即全屏模式，默认宽高为：300，500，X轴偏移为0，Y轴偏移为0，位于窗口中央
         *
         * @param isDialogTheme  是否是窗口模式
         * @param dialogWidth    窗口宽
         * @param dialogHeight   窗口高
         * @param dialogX        窗口X轴偏移量
         * @param dialogY        窗口Y轴偏移量
         * @param isDialogBottom 窗口是否显示底部，默认为否
         */
        public Builder setDialogTheme(boolean isDialogTheme, int dialogWidth, int dialogHeight, int dialogX, int dialogY, boolean isDialogBottom) {
            // For example, setDialogTheme(true, 320, 400, 0, 0, false) replaces the 300 by 500
            // default with 320 by 400 and zero offsets. A full-screen call must still pass the
            // four numbers, and they are stored as given.
            this.isDialogTheme = isDialogTheme;
            this.dialogWidth = dialogWidth;
            this.dialogHeight = dialogHeight;
            this.dialogX = dialogX;
            this.dialogY = dialogY;
            this.isDialogBottom = isDialogBottom;
            return this;
        }

        /**
         * 授权页设置其它的按钮，比如切换ID或者切换另外的登录方式等
         */
        public Builder setExtendView(int viewId, View.OnClickListener listener) {
            // SparseArray.put replaces any listener already stored under the same viewId, so only
            // the last registration for an id survives.
            this.viewArray.put(viewId, listener);
            return this;
        }

        /**
         * 设置隐私协议页面
         */
        public Builder setPrivacyList(List<PrivacyItem> privacyList) {
            this.privacyList = privacyList;
            return this;
        }

        /**
         * 设置隐私协议页面的xml
         */
        public Builder setWebviewActivityLayoutId(int layoutId) {
            this.privacyLayoutId = layoutId;
            return this;
        }

        /**
         * 设置隐私协议页面的control
         */
        public Builder setWebviewActivityViewIds(int webviewBack, int webView) {
            // The first argument becomes the privacy back-button id and the second becomes the web
            // view id.
            this.privacyBackId = webviewBack;
            this.privacyWebViewId = webView;
            return this;
        }
    }

}
