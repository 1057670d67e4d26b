/*
 * Hosts a quick-collection payment page in a WebView. onCreate injects the routed extras, parses
 * the charge_info JSON into a QuickPrepayInfo, and loads a bundled HTML page. When that page
 * finishes loading, PageWebViewClient passes the parsed fields to the page's subForm JavaScript
 * function. Parsing must therefore finish before the load starts. A chrome client drives the
 * progress bar, and lifecycle hooks pair AppManager registration and analytics calls.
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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.provider.R
import com.pelvatix.provider.common.data.QuickPrepayInfo
import com.kotlin.base.manager.AppManager
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

@Route(path = "/providerlayer/webview_with_collection")
class BaseWebViewWithQucikCashierActivity : BaseActivity() {
    /**
     * JSON text from the router. It must hold all eight string keys read in onCreate, or parsing
     * fails and no page is loaded.
     */
    @JvmField
    @Autowired(name = "charge_info")
    var chargeInfo: String? = null
    @JvmField
    @Autowired(name = "type")
    var type: String? = null
    /**
     * Set from the JSON in onCreate and sent as the last subForm argument.
     */
    lateinit var requestUrl: String
    lateinit var prepayInfo: QuickPrepayInfo
    private val chromeClient = ProgressChromeClient()
    private val webViewClient = PageWebViewClient()

    inner class ProgressChromeClient : WebChromeClient() {
        // Progress 100 hides the bar. Any other value shows it, so a value of 40 draws 40 of the
        // 100 maximum set in initWebView.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                findViewById<ProgressBar>(R.id.mProgress).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.mProgress).run {
                    visibility = View.VISIBLE
                    progress = newProgress
                }
            }

        }
    }

    inner class PageWebViewClient : WebViewClient() {
        /**
         * Any certificate error cancels the load instead of proceeding.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        /**
         * Runs after the bundled page finishes, when its subForm function can be called.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            prepayInfo?.let {
                // All eight fields must be non-empty, or only a toast appears. The last argument
                // comes from the activity's requestUrl, which onCreate assigned the same JSON
                // value as it.requestUrl.
                if (!it.spMerchantNo.isNullOrEmpty() &&
                        !it.encryptedData.isNullOrEmpty() &&
                        !it.encryptedKey.isNullOrEmpty() &&
                        !it.interfaceCode.isNullOrEmpty() &&
                        !it.merchantNo.isNullOrEmpty() &&
                        !it.signedData.isNullOrEmpty() &&
                        !it.version.isNullOrEmpty() &&
                        !it.requestUrl.isNullOrEmpty()) {
                    // Arguments are passed as escaped JavaScript string literals
                    view?.loadUrl("javascript:subForm(${JSONObject.quote(it.spMerchantNo)},${JSONObject.quote(it.encryptedData)},${JSONObject.quote(it.encryptedKey)},${JSONObject.quote(it.interfaceCode)}," +
                            "${JSONObject.quote(it.merchantNo)},${JSONObject.quote(it.signedData)},${JSONObject.quote(it.version)},${JSONObject.quote(requestUrl)})")
                } else {
                    Toast.makeText(this@BaseWebViewWithQucikCashierActivity, "参数异常", Toast.LENGTH_SHORT).show()
                }
            }
            super.onPageFinished(view, url)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().pushActivity(this)
        // Must run before chargeInfo is read below, since injection fills the Autowired fields.
        ARouter.getInstance().inject(this)
        // The first vendor helper that reports success sets the dark status bar. Otherwise API 23
        // and up get a light status bar, and older versions are left unchanged.
        if (StatusBarUtil.setMiuiStatusBarDark(window, true)) {
            StatusBarUtil.setDefaultStatusBarColor(this)
        } else if (StatusBarUtil.setMeizuStatusBarDark(window, true)) {
            StatusBarUtil.setDefaultStatusBarColor(this)
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setLightStatusBar(window)
            StatusBarUtil.setDefaultStatusBarColor(this)
        }

        pageName = this::class.simpleName
        setContentView(R.layout.activity_base_webview_with_title)
        // Clients are attached here, before any load, so onPageFinished fires for the bundled
        // page.
        initWebView()
        if (!chargeInfo.isNullOrEmpty()) {
            try {
                // getString throws JSONException for any missing key. The catch below then shows a
                // toast and never loads the page.
                val json = JSONObject(chargeInfo)
                val spMerchantNo = json.getString("spMerchantNo")
                val encryptedData = json.getString("encryptedData")
                val encryptedKey = json.getString("encryptedKey")
                val interfaceCode = json.getString("interfaceCode")
                val merchantNo = json.getString("merchantNo")
                requestUrl = json.getString("requestUrl")
                val signedData = json.getString("signedData")
                val version = json.getString("version")
                prepayInfo = QuickPrepayInfo(spMerchantNo, encryptedData, encryptedKey, interfaceCode, merchantNo, requestUrl, signedData, version)
                // Loading starts only after prepayInfo is assigned, so the lateinit field is set
                // when onPageFinished reads it.
                findViewById<WebView>(R.id.mWebView).loadUrl("file:///android_asset/web/quickblance.html")
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this,"解析数据异常",Toast.LENGTH_SHORT).show()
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
        // Pairs with pushActivity in onCreate to remove this activity from the manager.
        AppManager.getInstance().finishActivity(this)
    }

    private fun initWebView() {
        findViewById<ProgressBar>(R.id.mProgress).max = 100
        findViewById<WebView>(R.id.mWebView).apply {
            this.webChromeClient = chromeClient
            this.webViewClient = this@BaseWebViewWithQucikCashierActivity.webViewClient
            this.isHapticFeedbackEnabled = false
        }
        findViewById<WebView>(R.id.mWebView).settings.run {
            // Cached resources are used even when stale, and the network is used only on a cache
            // miss.
            this.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            this.useWideViewPort = true
            this.loadWithOverviewMode = true
            this.domStorageEnabled = true
            this.defaultTextEncodingName = "utf-8"
            // Needed because the page submits through the subForm call injected by loadUrl.
            this.javaScriptEnabled = true
            this.blockNetworkImage = false//是否显示网络图像
            this.javaScriptCanOpenWindowsAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up, HTTP resources are never loaded into an HTTPS page.
                this.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            this.setSupportZoom(true) //支持缩放
            this.builtInZoomControls = true
            this.textZoom = 100//字体缩放倍数
        }

        findViewById<TextView>(R.id.mTitleTv).text = "快捷收款"
        findViewById<ImageView>(R.id.mCloseIv).visibility = View.GONE
        // The left icon behaves like the system back key, while the close icon stays hidden.
        CommonUtils.setOnClickAction(findViewById<ImageView>(R.id.mLeftIv)) {
            onBackPressed()
        }
    }
}
