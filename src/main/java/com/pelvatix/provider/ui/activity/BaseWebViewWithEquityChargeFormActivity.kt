/*
 * Shows a recharge form in a WebView, built from a JSON string passed under the "charge_info"
 * intent extra. onCreate injects that extra, reads eight string fields into requestUrl and
 * prepayInfo, and only then loads a bundled HTML page. When a page finishes loading,
 * PageWebViewClient passes the stored fields to the page's subForm JavaScript function, while
 * ProgressChromeClient drives the progress bar. Back presses look at the current URL to decide
 * whether to close, return RESULT_OK, or step back through the WebView history.
 */
package com.pelvatix.provider.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.util.setOnClickAction
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.provider.R
import com.pelvatix.provider.common.data.NewPrepayInfo
import com.kotlin.base.manager.AppManager
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import org.json.JSONObject

/**
 * ARouter opens this screen by this path, and callers supply the JSON under the "charge_info" key.
 */
@Route(path = "/providerlayer/webview_with_equity_charge_form")
class BaseWebViewWithEquityChargeFormActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "charge_info")
    var chargeInfo: String? = null

    /**
     * Both lateinit fields are assigned only in the parse block of onCreate, so they stay
     * uninitialized when charge_info is empty or malformed.
     */
    lateinit var requestUrl: String
    lateinit var prepayInfo: NewPrepayInfo

    private val chromeClient = ProgressChromeClient()
    private val webViewClient = PageWebViewClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this screen with AppManager; onDestroy makes the matching finishActivity call.
        AppManager.getInstanceLazy().pushActivity(this)
        // Fills chargeInfo from the intent, so it must run before the isNullOrEmpty check below.
        ARouter.getInstance().inject(this)

        // Tries the vendor-specific dark status bar calls first and falls back to the generic
        // light status bar on API 23+; below 23, on other vendors, nothing is changed.
        StatusBarUtil.run {
            //小米状态栏
            if (setMiuiStatusBarDark(window, true)) {
                setDefaultStatusBarColor(this@BaseWebViewWithEquityChargeFormActivity)
            } else if (setMeizuStatusBarDark(window, true)) {
                setDefaultStatusBarColor(this@BaseWebViewWithEquityChargeFormActivity)
            } else if (Build.VERSION.SDK_INT >= 23) {
                setLightStatusBar(window)
                setDefaultStatusBarColor(this@BaseWebViewWithEquityChargeFormActivity)
            }
        }
        pageName = this::class.simpleName
        // The synthetic view properties (mWebView, mProgress, mTitleTv) resolve against this
        // layout, so it must be set before initWebView.
        setContentView(R.layout.activity_base_webview_with_title)

        // Attaches the clients and settings before any loadUrl, so the first page already reports
        // progress and page-finished events.
        initWebView()
        // A null or empty extra only shows a toast and loads no page, so the WebView stays blank.
        if (chargeInfo.isNullOrEmpty()){
            Toast.makeText(this,"参数异常",Toast.LENGTH_SHORT).show()
        }else{
            try {
                // getString throws JSONException when a key is missing, so any absent field ends
                // in the catch with a toast and no page load.
                val jsonObject = JSONObject(chargeInfo)
                val encryptedData = jsonObject.getString("encryptedData")
                val spMerchantNo = jsonObject.getString("spMerchantNo")
                val encryptedKey = jsonObject.getString("encryptedKey")
                val interfaceCode = jsonObject.getString("interfaceCode")
                val merchantNo = jsonObject.getString("merchantNo")
                requestUrl = jsonObject.getString("requestUrl")
                val signedData = jsonObject.getString("signedData")
                val version = jsonObject.getString("version")
                prepayInfo = NewPrepayInfo(spMerchantNo, encryptedData, encryptedKey, interfaceCode, merchantNo, requestUrl, signedData, version)
                // The bundled page is requested only after prepayInfo is set, because
                // onPageFinished reads it.
                mWebView.loadUrl("file:///android_asset/web/equietblance.html")
            }catch (e : Exception){
                e.printStackTrace()
                Toast.makeText(this,"解析数据异常",Toast.LENGTH_SHORT).show()
            }
        }

    }

    private inner class ProgressChromeClient : WebChromeClient() {
        /**
         * For example, 40 shows the bar at 40 of 100, while 100 hides it.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }
    }

    private inner class PageWebViewClient : WebViewClient() {


        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling stops the load on any certificate error instead of proceeding.
            handler?.cancel()
        }

        /**
         * Runs each time a page finishes loading, so subForm is called again on every page load
         * while all fields are non-empty.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            if (prepayInfo != null){
                // All eight fields must be non-empty; if any is empty, a toast is shown and the
                // script call is skipped.
                if (!prepayInfo.spMerchantNo.isNullOrEmpty() &&
                    !prepayInfo.encryptedData.isNullOrEmpty() &&
                    !prepayInfo.encryptedKey.isNullOrEmpty() &&
                    !prepayInfo.interfaceCode.isNullOrEmpty() &&
                    !prepayInfo.merchantNo.isNullOrEmpty() &&
                    !prepayInfo.signedData.isNullOrEmpty() &&
                    !prepayInfo.version.isNullOrEmpty() &&
                    !prepayInfo.requestUrl.isNullOrEmpty()
                ){
                    // Arguments follow subForm's parameter order: spMerchantNo, encryptedData,
                    // encryptedKey, interfaceCode, merchantNo, signedData, version, requestUrl.
                    // For example, a value a"b is sent as "a\"b".
                    view?.also {
                        // 参数以转义后的 JS 字符串传入表单提交函数
                        it.loadUrl(
                            "javascript:subForm(" + JSONObject.quote(prepayInfo.spMerchantNo) + ","
                                    + JSONObject.quote(prepayInfo.encryptedData) + ","
                                    + JSONObject.quote(prepayInfo.encryptedKey) + ","
                                    + JSONObject.quote(prepayInfo.interfaceCode) + ","
                                    + JSONObject.quote(prepayInfo.merchantNo) + ","
                                    + JSONObject.quote(prepayInfo.signedData) + ","
                                    + JSONObject.quote(prepayInfo.version) + ","
                                    + JSONObject.quote(requestUrl) + ")"
                        )
                    }
                    super.onPageFinished(view, url)
                }else{
                    Toast.makeText(this@BaseWebViewWithEquityChargeFormActivity,"参数异常",Toast.LENGTH_SHORT).show()
                    super.onPageFinished(view, url)
                }
            }else{
                super.onPageFinished(view, url)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Umeng page tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstanceLazy().finishActivity(this@BaseWebViewWithEquityChargeFormActivity)
    }

    private fun initWebView() {
        //初始化网页页面
        mProgress.max = 100
        mWebView.let {
            it.webChromeClient = chromeClient
            it.webViewClient = webViewClient
            it.isHapticFeedbackEnabled = false

            val settings = mWebView.settings
            //优先使用缓存:
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.defaultTextEncodingName = "utf-8"
            // JavaScript must be on for the javascript:subForm call to run.
            settings.javaScriptEnabled = true
            settings.blockNetworkImage = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            //支持缩放
            settings.setSupportZoom(true)
            //设置出现缩放工具
            settings.builtInZoomControls = true
            // Keeps page text at 100% regardless of the system font size.
            settings.textZoom = 100
        }

        mTitleTv.text = "充值"
        mCloseIv.visibility = View.GONE
        // The title-bar back arrow goes through onBackPressed, so the same URL rules apply to it.
        mLeftIv.setOnClickAction { onBackPressed() }

    }

    /**
     * With no history or an empty URL, the default back runs. A URL containing "newPay"
     * (case-insensitive) closes the screen, and one containing "rechargeSuccess" finishes with
     * RESULT_OK. Any other URL steps back in history. For example, .../RechargeSuccess.html with
     * history returns RESULT_OK. Any exception falls back to the default back.
     */
    override fun onBackPressed() {
        try {
            val url = mWebView.url
            if (mWebView.canGoBack()) {
                if (!url.isNullOrEmpty()) {
                    if (url.contains("newPay", true)) {
                        super.onBackPressed()
                    } else if (url.contains("rechargeSuccess", true)) {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    } else {
                        mWebView.goBack()
                    }
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }

    }

}
