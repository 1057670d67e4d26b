/*
 * Shows the page whose address arrives as the routed `url` parameter in a WebView, under a title
 * bar with a progress bar. `onCreate` injects that parameter before `initWebView` installs
 * `ChromeClient` and `WebClient` and loads the page. `ChromeClient` updates the progress bar and
 * title, and handles file requests: it stores the page's callback in `uriArrayCallback` and
 * launches an image picker or the video camera. `onActivityResult` later answers that callback and
 * clears it. `WebClient` records each URL it is asked to load in `currentUrl`, and `onBackPressed`
 * reads that value to choose between leaving the screen and going back in WebView history.
 */
package com.pelvatix.provider.ui.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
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
import com.pelvatix.base.util.setOnClickAction
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.provider.R
import com.kotlin.base.manager.AppManager
import com.umeng.analytics.MobclickAgent
import app.log.AppLogger
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*
import kotlin.jvm.JvmField

/**
 * desc   : WebView显示网页，带标题显示
 */
@Route(path = "/providerlayer/webview_with_title")
class BaseWebViewWithTitleActivity : BaseActivity() {
    /**
     * Pending file callbacks are held from the chooser launch until `onActivityResult`, then set
     * to null so each request is answered only once.
     */
    private var uriCallback: ValueCallback<Uri>? = null
    private var uriArrayCallback: ValueCallback<Array<Uri>>? = null

    private val chromeClient = ChromeClient()

    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Values 0 to 99 show the bar at that level, for example 60 shows it at 60 of 100; 100
            // hides the bar.
            if (newProgress < 100) {
                mProgress.progress = newProgress
                mProgress.visibility = View.VISIBLE
            } else {
                mProgress.visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            AppLogger.log("title: $title")
            title?.let {
                // A title starting with "http", such as a bare URL, blanks the title bar; any
                // other non-null title is shown, and a null title leaves the current text
                // unchanged.
                if (it.startsWith("http")) mTitleTv.text = ""
                else mTitleTv.text = title
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // The callback is stored before launching so `onActivityResult` can answer it when the
            // picker or camera returns.
            setUriArrayCallback(filePathCallback)
            // The `!!` throws if the WebView passes no chooser parameters.
            val acceptTypes = fileChooserParams!!.acceptTypes
            when (true) {
                acceptTypes.contains("video/*") -> this@BaseWebViewWithTitleActivity.startVideoCapture() //OpenVideo
                else -> this@BaseWebViewWithTitleActivity.openImageChooser() //OpenImage
            }
            // Returning true tells the WebView that this activity will call the callback itself.
            return true
        }
    }
    fun setUriArrayCallback(callback: ValueCallback<Array<Uri>>?) {
        uriArrayCallback = callback
    }

    companion object {
        /**
         * These request codes let `onActivityResult` tell the picker result from the camera
         * result.
         */
        private const val REQUEST_FILE_PICKER = 15
        private const val REQUEST_VIDEO_CAPTURE = 120
    }
    private fun startVideoCapture() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // A quality of 1 asks for high quality, and the duration limit is in seconds, so
        // recordings stop at 10 seconds.
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
        startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE)
    }

    fun openImageChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // `CATEGORY_OPENABLE` limits the picker to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_FILE_PICKER)
    }
    inner class WebClient : WebViewClient() {

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling means any page with a certificate error stops loading instead of being
            // shown.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            // Every URL is recorded before branching, including the ones handled here, so the back
            // button sees the latest link.
            setCurrentUrl(url)
            return when {
                // This scheme closes the screen and never reaches the network.
                url.startsWith("js://closeLoanWindow") -> {
                    finish()
                    true
                }
                url.startsWith("tel:") -> {
                    try {
                        // Phone links open in the handler app; an exception, such as having no app
                        // for the link, is swallowed, and true still stops the WebView loading it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (ignored: Exception) {
                    }
                    true
                }
                else -> super.shouldOverrideUrlLoading(view,url)
            }
        }
    }

    private val webClient = WebClient()

    /**
     * The value stays empty until the first override call, so early back presses fall through to
     * the history check.
     */
    private var currentUrl: String = ""

    fun setCurrentUrl(currentUrl: String) {
        this.currentUrl = currentUrl
    }

    /**
     * 路由参数：url
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE_PICKER) {
            // If no callback is pending, the result is dropped.
            if (uriCallback == null && uriArrayCallback == null) return
            // A cancelled result or a missing intent yields null.
            val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            // The array callback takes precedence when both are set.
            if (uriArrayCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (uriCallback != null) {
                uriCallback!!.onReceiveValue(result)
                uriCallback = null
            }
        } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (uriCallback == null && uriArrayCallback == null) return
            val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (uriArrayCallback != null) {
                // On success the page receives a one-element array; on cancel it receives an empty
                // array rather than null.
                if (resultCode == Activity.RESULT_OK) {
                    @Suppress("UNCHECKED_CAST")
                    uriArrayCallback!!.onReceiveValue(arrayOf(result) as Array<Uri>)
                    uriArrayCallback = null
                } else {
                    uriArrayCallback!!.onReceiveValue(arrayOf<Uri>())
                    uriArrayCallback = null
                }
            } else if (uriCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uriCallback!!.onReceiveValue(result)
                    uriCallback = null
                } else {
                    // On cancel the single-value callback receives `Uri.EMPTY`.
                    uriCallback!!.onReceiveValue(Uri.EMPTY)
                    uriCallback = null
                }
            }
        }
    }

    // Collects the picked files (multiple via clip data, single via data string) for the Lollipop+ callback
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // `results` stays null unless the result is OK with an intent, so a cancelled pick passes
        // null to the page.
        if (uriArrayCallback == null) return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = intent.dataString
            val clipData = intent.clipData
            if (clipData != null) {
                // With clip data, each item's URI fills the array in order; for example, three
                // picked images give three entries.
                results = Array(clipData.itemCount) { i ->
                    val item = clipData.getItemAt(i)
                    item.uri
                }
            }
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        // Clearing the callback after answering it prevents a second delivery.
        uriArrayCallback!!.onReceiveValue(results)
        uriArrayCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registers the activity with `AppManager`; the matching `finishActivity` call is in
        // `onDestroy`.
        AppManager.getInstance().pushActivity(this)
        // Injection must come before `loadUrl` so that `url` holds the routed value.
        ARouter.getInstance().inject(this)
        // The first status-bar call that returns true wins: MIUI, then Meizu, then a light status
        // bar on API 23 and above. Below that with neither vendor, the bar is left as is.
        when (true) {
            StatusBarUtil.instance.setMiuiStatusBarDark(this.window, true) -> {
                StatusBarUtil.instance.setDefaultStatusBarColor(this)
            }
            StatusBarUtil.instance.setMeizuStatusBarDark(this.window, true) -> {
                StatusBarUtil.instance.setDefaultStatusBarColor(this)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                StatusBarUtil.instance.setLightStatusBar(this.window)
                StatusBarUtil.instance.setDefaultStatusBarColor(this)
            }
            else -> {
            }
        }
        pageName = this::class.simpleName
        // The layout must be set before `initWebView`, because the synthetic view references
        // resolve from it.
        setContentView(R.layout.activity_base_webview_with_title)

        initWebView()
        mWebView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        // 友盟页面流量
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        // 友盟页面流量
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstance().finishActivity(this)
    }
    override fun onBackPressed() {
        when (true) {
            // When the current URL starts with either transfer-page prefix, back leaves the screen
            // directly instead of walking WebView history.
            currentUrl.startsWith("http://m.test.loan-service.example/partner/loan/transfer"),
            currentUrl.startsWith("https://m.loan-service.example/partner/loan/transfer") -> super.onBackPressed()
            // Otherwise back steps through page history, and leaves the screen only when there is
            // none.
            mWebView.canGoBack() -> mWebView.goBack()
            else -> super.onBackPressed()
        }
    }



    private fun initWebView() {
        // A maximum of 100 matches the 0 to 100 scale of `onProgressChanged`.
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webClient
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        val settings = mWebView.settings
        settings.defaultTextEncodingName = "UTF-8"
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        //是否可以执行js
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.pluginState = WebSettings.PluginState.ON
        settings.setAppCacheEnabled(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.loadsImagesAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
        // 1024 * 1024 * 8 is 8,388,608 bytes, an 8 MiB cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 8L)
        val appCachePath = cacheDir.absolutePath
        settings.setAppCachePath(appCachePath)
        settings.allowFileAccess = true

        if (Build.VERSION.SDK_INT >= 21) {
            // An https page will not load http subresources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        // The marker is appended with no space, directly after the default user agent.
        settings.userAgentString = settings.userAgentString + "webJSY"
        settings.setTextZoom(100)

        // The left icon goes through `onBackPressed`, so it follows the same history rules, while
        // the close icon always finishes the screen.
        mLeftIv.setOnClickAction { onBackPressed() }
        mCloseIv.setOnClickAction { finish() }
    }

}
