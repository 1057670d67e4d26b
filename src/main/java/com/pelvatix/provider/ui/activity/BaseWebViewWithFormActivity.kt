/*
 * Opens a local HTML page in a WebView and hands it charge data taken from a JSON string passed in
 * through an ARouter route. onCreate parses seven fields from chargeInfo into prepayInfo and
 * requestUrl, and then loads the asset page. When that page finishes loading, SslWebViewClient
 * passes the fields to the page's subForm JavaScript function. ProgressChromeClient drives the
 * progress bar. Both inner clients read the activity's views and fields, so initWebView must run
 * before the first load.
 */
package com.pelvatix.provider.ui.activity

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
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util.setOnClickAction
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.provider.R
import com.pelvatix.provider.common.data.PrepayInfo
import com.kotlin.base.manager.AppManager
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import org.json.JSONObject

@Route(path = "/providerlayer/webview_with_form")
class BaseWebViewWithFormActivity : BaseActivity() {
    /**
     *创建webViewClient
     */
    private val webViewClient: WebViewClient = SslWebViewClient()

    private val chromeClient = ProgressChromeClient()

    @JvmField
    @Autowired(name="type")
    var type: String? = null

    /**
     * 传进来的充值数据
     */
    @JvmField
    @Autowired(name = "charge_info")
    var chargeInfo: String? = null

    /**
     * 请求的url
     */
    lateinit var requestUrl: String

    /**
     * Set in onCreate only after every key in chargeInfo has been read. SslWebViewClient reads it
     * each time a page finishes loading.
     */
    lateinit var prepayInfo: PrepayInfo


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity with AppManager. onDestroy removes it again through
        // finishActivity.
        AppManager.getInstance().pushActivity(this)
        // Fills the @Autowired fields from the intent extras. It must run before chargeInfo is
        // checked below, or that check would always see null.
        ARouter.getInstance().inject(this)
        // Tries the MIUI helper first, then the Meizu one. If neither reports success, API 23 and
        // above fall back to a light status bar. Below API 23 the status bar is left unchanged.
        val res = StatusBarUtil.setMiuiStatusBarDark(window, true)
        if (res) {
            StatusBarUtil.setDefaultStatusBarColor(this)
        } else {
            val res2 = StatusBarUtil.setMeizuStatusBarDark(window, true)
            if (res2) {
                StatusBarUtil.setDefaultStatusBarColor(this)
            } else if (Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setLightStatusBar(window)
                StatusBarUtil.setDefaultStatusBarColor(this)
            }
        }
        pageName = this::class.simpleName
        setContentView(R.layout.activity_base_webview_with_title)
        // Attaches the clients and settings before any loadUrl call, so the first page load
        // already uses them.
        initWebView()
        if (!chargeInfo.isNullOrEmpty()) {
            try {
                // getString throws JSONException when a key is missing, and the catch below
                // handles it. For example, charge_info without "version" shows the parse-error
                // toast, and no page is loaded.
                val json = JSONObject(chargeInfo)
                val encryptedData = json.getString("encryptedData")
                val encryptedKey = json.getString("encryptedKey")
                val interfaceCode = json.getString("interfaceCode")
                val merchantNo = json.getString("merchantNo")
                // Stored in the activity field as well as in PrepayInfo. onPageFinished passes
                // this field to subForm as the last argument.
                requestUrl = json.getString("requestUrl")
                val signedData = json.getString("signedData")
                val version = json.getString("version")
                prepayInfo = PrepayInfo(encryptedData, encryptedKey, interfaceCode, merchantNo, requestUrl, signedData, version)
                // Loading this bundled page is what later triggers onPageFinished, which submits
                // the form data.
                mWebView.loadUrl("file:///android_asset/web/blance.html")
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "解析数据异常", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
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
     * 初始化webView
     */
    private fun initWebView() {
        // Matches the 0 to 100 range that WebChromeClient reports in onProgressChanged.
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webViewClient
        mWebView.isHapticFeedbackEnabled = false
        mWebView.settings.apply {
            // Uses cached resources whenever they exist, even if stale, and goes to the network
            // only on a cache miss.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
            javaScriptEnabled = true
            blockNetworkImage = false
            javaScriptCanOpenWindowsAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            setSupportZoom(true) //支持缩放
            builtInZoomControls = true // 启用内置缩放装置
            textZoom = 100 //设置网页的字体缩放百分比 ，默认100%
        }
        mTitleTv.text = "充值"
        mCloseIv.visibility = View.GONE
        // The back arrow goes through onBackPressed, so it behaves the same as the system back
        // key.
        mLeftIv.setOnClickAction { onBackPressed() }
    }

    /**
     * 加载进度
     */
    inner class ProgressChromeClient : WebChromeClient() {
        /**
         * A value of 100 hides the bar. Any other value shows it at that position; for example, 40
         * shows the bar at 40 of 100.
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

    /**
     * 资源加载
     */
    inner class SslWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load instead of proceeding.
            handler?.cancel()
        }

        /**
         * Runs after every page finish. The call to subForm is built only when all seven
         * PrepayInfo fields are non-empty; if any is empty, a parameter-error toast is shown
         * instead. super.onPageFinished is called on every branch.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            if (prepayInfo != null) {
                if (!prepayInfo.encryptedData.isNullOrEmpty() && !prepayInfo.encryptedKey.isNullOrEmpty()
                        && !prepayInfo.interfaceCode.isNullOrEmpty() && !prepayInfo.merchantNo.isNullOrEmpty()
                        && !prepayInfo.signedData.isNullOrEmpty() && !prepayInfo.version.isNullOrEmpty()
                        && !prepayInfo.requestUrl.isNullOrEmpty()) {
                    // values are quoted as JS string literals so they cannot break out of the call
                    view?.loadUrl("javascript:subForm(${JSONObject.quote(prepayInfo.encryptedData)},${JSONObject.quote(prepayInfo.encryptedKey)}," +
                            "${JSONObject.quote(prepayInfo.interfaceCode)},${JSONObject.quote(prepayInfo.merchantNo)},${JSONObject.quote(prepayInfo.signedData)}," +
                            "${JSONObject.quote(prepayInfo.version)},${JSONObject.quote(requestUrl)})")
                    super.onPageFinished(view, url)
                } else {
                    Toast.makeText(this@BaseWebViewWithFormActivity, "参数异常", Toast.LENGTH_SHORT).show()
                    super.onPageFinished(view, url)
                }
            } else {
                super.onPageFinished(view, url)
            }
        }

    }
}
