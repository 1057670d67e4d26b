/*
 * Shows a web page in a WebView whose address comes from the "url" route extra, with extra query
 * parameters appended. onCreate runs ARouter injection before it checks webUrl, so the field is
 * filled by then. initWebView runs after setContentView, because it configures mWebView and
 * mProgress from that layout. The two inner clients feed load progress into the bar and intercept
 * a close scheme and tel: links. Each resume reloads the page through JavaScript, and back presses
 * walk the WebView history before leaving.
 */
package com.pelvatix.provider.ui.activity

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.WebViewReq
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.provider.R
import com.kotlin.base.manager.AppManager
import com.kotlin.base.util.PrefsStore
import com.umeng.analytics.MobclickAgent
import app.log.AppLogger
import kotlinx.android.synthetic.main.activity_base_webview.*
import java.net.URLEncoder
import kotlin.jvm.JvmField

/**
 * config web
 */
@Route(path = "/providerlayer/webview")
class BaseWebViewActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "url")
    var webUrl: String? = null
    private val chromeClient = ProgressWebChromeClient()
    private val webViewClient = UrlInterceptWebViewClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity with AppManager. onDestroy removes it again through
        // finishActivity.
        AppManager.getInstance().pushActivity(this)
        ARouter.getInstance().inject(this)
        // Tries the MIUI dark status bar first, then Meizu, then the API 23+ light status bar. The
        // default status bar color is set in whichever branch is taken. On other devices below API
        // 23, nothing here changes the bar.
        if (StatusBarUtil.instance.setMiuiStatusBarDark(window, true)) {
            StatusBarUtil.instance.setDefaultStatusBarColor(this)
        } else if (StatusBarUtil.instance.setMeizuStatusBarDark(window, true)) {
            StatusBarUtil.instance.setDefaultStatusBarColor(this)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0
            StatusBarUtil.instance.setLightStatusBar(window)
            StatusBarUtil.instance.setDefaultStatusBarColor(this)
        }
        pageName = javaClass.kotlin.simpleName

        setContentView(R.layout.activity_base_webview)
        initWebView()

        if (this.webUrl != null) {

            val stringBuffer = StringBuffer()
            // otherParams is the Gson JSON of a WebViewReq built from the stored groupID, the SDK
            // level and an empty string. It is URL-encoded as UTF-8 so its quotes and braces
            // survive inside the query.
            val encoder = URLEncoder.encode(Gson().toJson(WebViewReq(PrefsStore.getInt("groupID").toString(), Build.VERSION.SDK_INT.toString(), "")), "UTF-8")

            // Parameters are joined with "&", which assumes webUrl already carries a "?" query
            // part. For example, "...?a=1" becomes "...?a=1&uid=&token=<stored
            // accessToken>&otherParams=<encoded JSON>", with uid always left empty.
            stringBuffer.append(webUrl).append("&").append("uid").append("=").append("&").append("token")
                    .append("=").append(PrefsStore.getString("accessToken")).append("&").append("otherParams")
                    .append("=").append(encoder)
            mWebView.loadUrl(stringBuffer.toString())

        }

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        //浏览作用js rendring refreshing web page
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWebView.loadUrl("javascript:window.location.reload()")
        } else {
            mWebView.evaluateJavascript("javascript:window.location.reload()", JsCallbackReceiver)
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstance().finishActivity(this)
    }

    /**
     * Back steps through the WebView's history first and leaves the activity only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initWebView() {
        // Chrome client progress values run from 0 to 100, so this max makes them map directly
        // onto the bar.
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webViewClient
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val webSetting = mWebView.settings
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting.pluginState = WebSettings.PluginState.ON
        webSetting.setAppCacheEnabled(true)
        webSetting.domStorageEnabled = true
        webSetting.databaseEnabled = true
        // Sets an 8 MB app cache (1024 * 1024 * 8 bytes), stored under the app's cache directory.
        webSetting.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        val appCachePath = cacheDir.absolutePath
        webSetting.setAppCachePath(appCachePath)
        webSetting.allowFileAccess = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // From Lollipop on, HTTPS pages may not load HTTP subresources.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        // Appends " webJSY" to the default user agent, so every request from this WebView carries
        // that marker.
        var uA = webSetting.userAgentString
        uA += " webJSY"
        webSetting.userAgentString = uA
        // Fixes text zoom at 100 percent.
        webSetting.textZoom = 100
    }

    private inner class UrlInterceptWebViewClient : WebViewClient() {

        /**
         * Every SSL error cancels the load, so a page with a certificate problem is not displayed.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            var shouldOverride = true
            if (url.startsWith("js://closeLoanWindow")) {
                finish()
            } else {
                if (url.startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    shouldOverride = super.shouldOverrideUrlLoading(view, url)
                }
            }
            return shouldOverride
        }
    }

    private inner class ProgressWebChromeClient : WebChromeClient() {
        /**
         * Feeds each progress value straight into the bar whose max initWebView set to 100.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            mProgress.progress = newProgress
        }

        /**
         * The page title is only logged; the activity does not display it.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            AppLogger.log("title: $title")


        }
    }

    /**
     * Stateless singleton that receives evaluateJavascript results. The reload script's return
     * value arrives here and is logged.
     */
    private object JsCallbackReceiver : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            logJsValue(value)

        }

        private fun logJsValue(s: String?) {
            AppLogger.log("js call back: " + s)
        }

    }


}
