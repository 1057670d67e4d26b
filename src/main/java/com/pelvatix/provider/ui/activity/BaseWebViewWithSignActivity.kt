/*
 * Shows a bundled local HTML page in a WebView and, once it has loaded, calls its subForm
 * JavaScript function with nine escaped fields of the routed SignConfirmResponse, or shows a toast
 * if any field is empty. onCreate must inject the route argument before copying shUrl from it, and
 * must set the layout before initSwipeBack configures the views. Back presses step through WebView
 * history until the current URL matches the fragment of shUrl or contains signSuccess, and then
 * close the screen.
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
import com.pelvatix.base.data.protocol.response.SignConfirmResponse
import com.pelvatix.base.util.setOnClickAction as onClick
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.provider.R
import com.kotlin.base.manager.AppManager
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_base_webview_with_title.*

@Route(path = "/providerlayer/webview_with_sign")
class BaseWebViewWithSignActivity : BaseActivity() {
    // Filled by ARouter.inject in onCreate from the "sign" intent extra; while it is null,
    // onPageFinished submits nothing and shows no toast.
    @Autowired(name = "sign")
    @JvmField
    var signResponse: SignConfirmResponse? = null

    private val chromeClient = ProgressChromeClient()

    private val webClient = SignFormWebViewClient()

    // Copy of signResponse.shUrl, set only when that value is non-empty; other classes can read
    // it, but only this class can assign it.
    public var shUrl : String? = ""
        private set



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstanceLazy().pushActivity(this)
        // Must run before signResponse is read below, or it is still null at that point.
        ARouter.getInstance().inject(this)

        //动态修改状态栏颜色
        val window = window
        // Tries the MIUI dark-icon call first, then Meizu, then the API 23 light flag, and each
        // success also applies the default colour; below API 23 with both vendor calls failing,
        // the status bar is left as it is.
        var isSetStatusBar = StatusBarUtil.setMiuiStatusBarDark(window, true)
        if (isSetStatusBar) {
            StatusBarUtil.setDefaultStatusBarColor(this)
        } else {
            isSetStatusBar = StatusBarUtil.setMeizuStatusBarDark(window, true)
            if (isSetStatusBar) {
                StatusBarUtil.setDefaultStatusBarColor(this)
            } else if (Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setLightStatusBar(window)
                StatusBarUtil.setDefaultStatusBarColor(this)
            }
        }

        pageName = this::class.simpleName
        // The layout must be set before initSwipeBack, which uses the synthetic view properties.
        setContentView(R.layout.activity_base_webview_with_title)
        initSwipeBack()

        signResponse?.let {
            if(!it.shUrl.isNullOrEmpty()){
                shUrl = it.shUrl
            }
        }

        // The form is submitted later, in SignFormWebViewClient.onPageFinished, after this page
        // finishes loading.
        mWebView.loadUrl("file:///android_asset/web/signConfirm.html")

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
        AppManager.getInstanceLazy().finishActivity(this)
    }

    /**
     * 初始化WebView和标题栏
     */
    private fun initSwipeBack() {

        // Matches the 0 to 100 range that onProgressChanged reports.
        mProgress.max = 100

        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webClient
        mWebView.isHapticFeedbackEnabled = false
        with(mWebView.settings) {
            //设置缓存
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            //设置自适应屏幕，两者合用
            useWideViewPort = true
            loadWithOverviewMode = true

            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"

            // Needed for the javascript: URL that onPageFinished loads to call subForm.
            javaScriptEnabled = true
            blockNetworkImage = false

            javaScriptCanOpenWindowsAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置是否允许webview加载混合内容
                setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            }
            //设置支持缩放
            setSupportZoom(true)
            //设置内置的缩放控件
            builtInZoomControls = true
            //文字缩放百分比
            textZoom = 100
        }
        mTitleTv.text = "合同详情"

        mLeftIv.onClick {
            onBackPressed()
        }

        mCloseIv.onClick {
            finish()
        }
    }

    /**
     * 转义JS单引号字符串中的特殊字符
     */
    private fun escapeJs(value: String?): String? =
            value?.replace("\\", "\\\\")?.replace("'", "\\'")

    /**
     * WebView进度监听
     */
    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar is hidden, and any lower value shows it again, so a later navigation
            // brings it back.
            if (newProgress == 100) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }
    }

    private inner class SignFormWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any SSL error cancels the load instead of proceeding.
            handler?.cancel()
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            signResponse?.let{
                // All nine fields must be non-empty, and a single empty one shows the toast
                // instead. escapeJs doubles backslashes before escaping quotes, so it's becomes
                // it\'s and cannot end its quoted argument.
                if(!it.encryptedData.isNullOrEmpty()
                        &&!it.encryptedKey.isNullOrEmpty()
                        &&!it.interfaceCode.isNullOrEmpty()
                        &&!it.merchantNo.isNullOrEmpty()
                        &&!it.spMerchantNo.isNullOrEmpty()
                        &&!it.signedData.isNullOrEmpty()
                        &&!it.version.isNullOrEmpty()
                        &&!it.signStatus.isNullOrEmpty()
                        &&!it.shUrl.isNullOrEmpty()){

                    // shUrl is the activity's copy, which equals it.shUrl here because the check
                    // above requires that value to be non-empty.
                    view?.loadUrl("javascript:subForm('"+escapeJs(it.encryptedData)+"',"
                            +"'"+escapeJs(it.encryptedKey)+"',"
                            +"'"+escapeJs(it.interfaceCode)+"',"
                            +"'"+escapeJs(it.merchantNo)+"',"
                            +"'"+escapeJs(it.spMerchantNo)+"',"
                            +"'"+escapeJs(it.signedData)+"',"
                            +"'"+escapeJs(it.version)+"',"
                            +"'"+escapeJs(it.signStatus)+"',"
                            +"'"+escapeJs(shUrl)+"')")

                } else{
                    val toast = Toast.makeText(this@BaseWebViewWithSignActivity,"参数异常",Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
            super.onPageFinished(view, url)
        }

    }

    override fun onBackPressed() {
        // Gets the text between the first '#' of shUrl and any next '#'; for a#done it becomes
        // done.
        var isEndUrl = ""
        signResponse?.let {
            if (!it.shUrl.isNullOrEmpty()) {
                if(it.shUrl!!.contains("#")){
                   val index = it.shUrl!!.split("#")
                    isEndUrl = index[1]
                }
            }
        }
        val currentUrl = mWebView.url;
        // Closes the screen when there is no history or no current URL; otherwise it closes at the
        // end page or a signSuccess URL, and in every other case goes back one page.
        if (!this.mWebView.canGoBack() || currentUrl.isNullOrEmpty() ){
           super.onBackPressed()
        }else{
            if(currentUrl!!.contains(isEndUrl)){
                super.onBackPressed()
            }else if(currentUrl!!.contains("signSuccess")){
                super.onBackPressed()
            }else{
                this.mWebView.goBack();
            }
        }

    }

}
