/*
 * Shows a bundled HTML page in a WebView and, once it has loaded, fills and submits its signing
 * form through JavaScript using the fields of the routed sign_info object. onCreate injects that
 * object, styles the status bar, configures the WebView and its two clients, then loads the asset
 * page. When the page finishes, webViewClient checks the fields and calls the page's subForm
 * function with escaped values. Back presses walk WebView history until the current URL matches
 * the fragment of shUrl or a success page, then leave the activity.
 */
package com.pelvatix.provider.ui.activity

import android.annotation.SuppressLint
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
import com.pelvatix.base.data.protocol.response.ContractStatusResponse
import com.pelvatix.base.util.setOnClickAction
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.provider.R
import com.kotlin.base.manager.AppManager
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*

@Route(path = "/providerlayer/webview_with_sign_form")
class BaseWebViewWithSignFormActivity : BaseActivity() {

    // Set by ARouter.inject in onCreate; JvmField exposes it as a plain field so injection can
    // write it. When it stays null, onPageFinished neither submits the form nor shows the error
    // toast.
    @Autowired(name = "sign_info")
    @JvmField
    var signInfo: ContractStatusResponse? = null

    // Takes signInfo.shUrl in onCreate only when that value is non-empty; otherwise it keeps the
    // empty string. It is passed as the last subForm argument.
    var shUrl:String? = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with finishActivity in onDestroy.
        AppManager.instance.pushActivity(this)
        // Must run before signInfo is read below, or the form data would always be missing.
        ARouter.getInstance().inject(this)
        // Branches are tried in order: MIUI, then Meizu, then API 23+ light status bar; older
        // devices of other makers get no status-bar change.
        if(StatusBarUtil.instance.setMiuiStatusBarDark(window, true)){
            StatusBarUtil.instance.setDefaultStatusBarColor(this)
        }else if(StatusBarUtil.instance.setMeizuStatusBarDark(window, true)){
            StatusBarUtil.instance.setDefaultStatusBarColor(this)
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.instance.setLightStatusBar(window)
            StatusBarUtil.instance.setDefaultStatusBarColor(this)
        }

        pageName = this::class.simpleName
        // The layout must be set before initSwipeBack, because mWebView, mProgress and the title
        // views resolve from it.
        setContentView(R.layout.activity_base_webview_with_title)

        initSwipeBack()
        if (null != signInfo && !signInfo!!.shUrl.isNullOrEmpty()) {
            shUrl = signInfo!!.shUrl
        }

        // This load triggers onPageFinished, so both clients have to be installed first, which
        // initSwipeBack does.
        mWebView.loadUrl("file:///android_asset/web/sign.html")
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
        AppManager.instance.finishActivity(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSwipeBack() {
        // Matches the 0–100 range that onProgressChanged reports.
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webViewClient
        mWebView.isHapticFeedbackEnabled = false

        val webSettings = mWebView.settings
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.javaScriptEnabled = true
        webSettings.blockNetworkImage = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= 21) {
            // The mixedContentMode setter only exists from API 21.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.textZoom = 100

        mTitleTv.text = "合同详情"

        // The back arrow goes through the overridden onBackPressed so it steps through page
        // history; the close icon finishes at once.
        mLeftIv.setOnClickAction { onBackPressed() }
        mCloseIv.setOnClickAction { finish() }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // For example, 40 shows the bar at 40 percent, and 100 hides it.
            if (newProgress == 100) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (null == signInfo) {
                super.onPageFinished(view, url)
                return
            }

            // All eight fields must be non-null and non-empty; if any fails, only the toast is
            // shown.
            if (!signInfo!!.encryptedData.isNullOrEmpty() &&
                    !signInfo!!.encryptedKey.isNullOrEmpty() &&
                    !signInfo!!.interfaceCode.isNullOrEmpty() &&
                    !signInfo!!.merchantNo.isNullOrEmpty() &&
                    !signInfo!!.spMerchantNo.isNullOrEmpty() &&
                    !signInfo!!.signedData.isNullOrEmpty() &&
                    !signInfo!!.version.isNullOrEmpty() &&
                    !signInfo!!.shUrl.isNullOrEmpty()) {
                // Each value sits inside single quotes, so jsEscape doubles backslashes and
                // escapes quotes first. The argument order has to match subForm's parameters in
                // the page.
                view?.loadUrl("javascript:subForm('${jsEscape(signInfo!!.encryptedData)}'," +
                        "'${jsEscape(signInfo!!.encryptedKey)}'," +
                        "'${jsEscape(signInfo!!.interfaceCode)}'," +
                        "'${jsEscape(signInfo!!.merchantNo)}'," +
                        "'${jsEscape(signInfo!!.spMerchantNo)}'," +
                        "'${jsEscape(signInfo!!.signedData)}'," +
                        "'${jsEscape(signInfo!!.version)}'," +
                        "'${jsEscape(shUrl)}')")
            } else {
                Toast.makeText(this@BaseWebViewWithSignFormActivity, "参数异常",
                        Toast.LENGTH_SHORT).show()
            }

            super.onPageFinished(view, url)
        }
    }

    /** Escapes a value for use inside a single-quoted JavaScript string literal. */
    private fun jsEscape(value: String?): String? =
            value?.replace("\\", "\\\\")?.replace("'", "\\'")

    // Closes the activity instead of going back once the sign flow has reached its target page.
    override fun onBackPressed() {
        // Part of shUrl after '#'; reaching a page containing it (or the success page) leaves the activity
        var sub = ""
        if (null != signInfo &&
                !signInfo!!.shUrl.isNullOrEmpty() && signInfo!!.shUrl!!.contains("#")) {
            sub = signInfo!!.shUrl!!.split("#")[1]
        }
        val url = mWebView.url
        when {
            // Without history or with a null or empty URL, the activity closes.
            mWebView.canGoBack() && !url.isNullOrEmpty() -> when {
                url.contains(sub) -> super.onBackPressed()
                url.contains("signSuccess") -> super.onBackPressed()
                else -> mWebView.goBack()
            }
            else -> super.onBackPressed()
        }
    }
}
