/*
 * Hosts a routed WebView page whose title bar shows the page's document title. It loads the url
 * injected by ARouter with token and client parameters appended. The chrome client tracks load
 * progress and answers the page's file inputs by launching a camera, a video recorder or a gallery
 * picker. The pending WebView callback stays in a field until onActivityResult hands back the
 * chosen Uris and clears it. The WebView client handles a close command, phone numbers and a
 * wtloginmqq login link outside the WebView. onCreate must run injection and setContentView before
 * initWebView and loadUrl, because those steps read the injected url and the layout's views.
 */
package com.pelvatix.provider.ui.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.util.Log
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
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.StatusBarUtil
import com.pelvatix.provider.R
import com.kotlin.base.manager.AppManager
import com.kotlin.base.util.PrefsStore
import com.umeng.analytics.MobclickAgent
import app.log.AppLogger
import kotlinx.android.synthetic.main.activity_base_webview_with_borrow_title.*

import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The route path is how other modules open this screen through ARouter, passing the page address
 * as the "url" extra.
 */
@Route(path = "/providerlayer/webview_with_borrow_title")
class BaseWebViewWithBorrowTitleActivity : BaseActivity() {
    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    /**
     * The three request codes (120, 0x0F = 15, 130) are distinct, so onActivityResult can tell
     * video, gallery and camera results apart.
     */
    private val VIDEO_REQUEST_CODE = 120
    private val FILECHOOSER_RESULTCODE = 0x0F
    /**
     * Single-Uri callback, answered only on the API-below-21 camera path and the single-callback
     * branches of onActivityResult.
     */
    private var uriCallback: ValueCallback<Uri>? = null
    /**
     * Pending WebView file-chooser callback; each result path calls onReceiveValue once and then
     * nulls it so the same callback is never answered twice.
     */
    private var uriArrayCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Stores the callback and overwrites any callback that is still pending.
     */
    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        this.uriArrayCallback = callback
    }


    private val cameraRequestCode = 130

    /**
     * Content Uri of the photo file on API above 23, read back in onActivityResult when the camera
     * returns no data.
     */
    private var cameraUri: Uri? = null

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The progress bar's max is set to 100 in initWebView, so a reported 100 means the
            // load is done and the bar is hidden.
            if (newProgress == 100) {
                mProgress.visibility = View.GONE
            } else {
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            AppLogger.log("title: $title")

            // A null title leaves the previous title text in place.
            if (title == null) return
            mTitleTv.text = title
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // The callback is stored before any activity is launched, so onActivityResult has
            // something to answer.
            setFilePathCallback(filePathCallback)
            val acceptTypes = fileChooserParams!!.acceptTypes
            if(acceptTypes.contains("video/*"))
                startVideoCapture()
            else if(acceptTypes.contains("image/*"))
                startImageCapture()
            else openImageChooser()
            return true
        }
    }
    private fun startImageCapture() {
        var m_capture: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        m_capture!!.putExtra("android.intent.extras.CAMERA_FACING", 0)
        var photoFile: File? = null
        if (m_capture.resolveActivity(packageManager) != null) {
            try {
                photoFile = createImageFile()
                m_capture.putExtra("PhotoPath", cameraPhotoPath)
            } catch (ex: IOException) {
                Log.e("TAG", "Unable to create Image File", ex)
            }
            // Above API 23 the output file is shared through FileProvider, which throws unless a
            // provider with this authority covers the file's directory. At API 23 and below a
            // plain file Uri is used, and cameraPhotoPath gets a "file:" prefix so Uri.parse can
            // read it back later.
            if(android.os.Build.VERSION.SDK_INT > 23) {
                if (photoFile != null) {
                    cameraUri = FileProvider.getUriForFile(this,"com.pelvatix.huaxiaobao.fileprovider", photoFile)
                    m_capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    m_capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                }
            }else{
                if (photoFile != null){
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        m_capture.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile))
                        Log.d("nimei", "mCameraPhotoPath：" + cameraPhotoPath)
                    }else{
                        // At API 23 and below, a missing output file drops the intent, so the
                        // callback below is answered with null instead of launching the camera.
                        m_capture = null
                    }
            }
        }
        if (m_capture != null) {
            startActivityForResult(m_capture, cameraRequestCode)
        } else {
            uriArrayCallback?.onReceiveValue(null)
            uriArrayCallback = null
        }
    }

    private fun startVideoCapture() {
        val m_capture = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Per MediaStore, quality 1 asks for high quality and the duration limit is in seconds, so
        // recordings stop at 10 seconds.
        m_capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        m_capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
        startActivityForResult(m_capture, VIDEO_REQUEST_CODE)
    }


    fun openImageChooser() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // Only images are offered, and the chooser result comes back under FILECHOOSER_RESULTCODE
        // (15).
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A result with no pending callback is ignored.
            if (uriCallback == null && uriArrayCallback == null) return
            var uri: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.data
            }
            if (uriArrayCallback != null) {
                // When the array callback is pending, deliverFileChooserResult builds the result
                // itself, so the uri read above is only used for the single-Uri callback.
                deliverFileChooserResult(requestCode, resultCode, data)
            } else if (uriCallback != null) {
                uriCallback?.onReceiveValue(uri)
                uriCallback = null
            }
        } else if (requestCode == VIDEO_REQUEST_CODE) {
            if (uriCallback == null && uriArrayCallback == null) return
            var uri: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.data
            }
            if (uriArrayCallback != null) {
                // On success the single returned Uri is wrapped in an array. A cancel delivers an
                // empty array, and Uri.EMPTY for the single callback, so the page still gets an
                // answer.
                if (resultCode == Activity.RESULT_OK) {
                    uriArrayCallback?.onReceiveValue(arrayOf(uri) as Array<Uri>)
                    uriArrayCallback = null
                } else {
                    uriArrayCallback?.onReceiveValue(arrayOf<Uri>())
                    uriArrayCallback = null
                }
            } else if (uriCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uriCallback?.onReceiveValue(uri)
                    uriCallback = null
                } else {
                    uriCallback?.onReceiveValue(Uri.EMPTY)
                    uriCallback = null
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == cameraRequestCode) {
            // The chosen Uri is resolved in order of preference. With no intent data, the saved
            // output file is used. Otherwise the Uri returned by the camera comes first, then the
            // saved output: cameraUri above API 23, or the parsed cameraPhotoPath at API 23 and
            // below.
            var results: Array<Uri>? = null
            var uri: Uri? = null
            // Check that the response is a good one
            if (data == null) {
                // If there is not data, then we may have taken a photo
                if (Build.VERSION.SDK_INT > 23) {
                    if(cameraUri!=null)
                    {
                        results = arrayOf(cameraUri!!)
                        uri = cameraUri
                    }
                } else if (cameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(cameraPhotoPath))
                    uri = Uri.parse(cameraPhotoPath)
                }
            } else {
                val dataUri = data.data
                if (dataUri != null) {
                    results = arrayOf(dataUri)
                    uri = dataUri
                } else if (Build.VERSION.SDK_INT > 23 && cameraUri != null) {
                    results = arrayOf(cameraUri!!)
                    uri = cameraUri
                } else if (Build.VERSION.SDK_INT <= 23 && cameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(cameraPhotoPath))
                    uri = Uri.parse(cameraPhotoPath)
                }
            }
            // Below API 21 the single-Uri callback is answered; on later versions the array
            // callback is answered, with null if nothing was resolved.
            if(Build.VERSION.SDK_INT < 21){
                uriCallback?.onReceiveValue( uri )
                uriCallback = null
            }else {
                uriArrayCallback?.onReceiveValue(results)
                uriArrayCallback = null
            }
            return
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == cameraRequestCode) {
            // A cancelled capture answers with null so the page's file input can be used again.
            uriArrayCallback?.onReceiveValue(null)
            uriArrayCallback = null
            return
        }
    }



    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun deliverFileChooserResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        if (uriArrayCallback == null) return
        // A failed or empty result yields null. Otherwise the clip items fill the array, one Uri
        // per item, so two picked images give an array of 2. A non-null dataString then replaces
        // that array with a single parsed Uri.
        val resultsMy: Array<Uri>? = if (resultData == null || resultCode != RESULT_OK) {
            null
        } else {
            var results: Array<Uri>? = null
            val dataString = resultData.dataString
            val clipData: ClipData? = resultData.clipData
            if (clipData != null) {
                results = arrayOfNulls<Uri>(clipData.itemCount) as Array<Uri>
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    val uri = item.uri
                    results[i] = uri
                }
            }
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
            results
        }
        uriArrayCallback?.onReceiveValue(resultsMy)
        uriArrayCallback = null
    }


    private val webViewClient = object : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load instead of proceeding.
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (url?.length ?: 0 > "".length) {
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return if (url.startsWith("js://closeLoanWindow")) {
                finish()
                true
            } else if (url.startsWith("tel:")) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            } else if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {// qq支持
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }


    /**
     * createImageFile sets this to the photo's absolute path. At API 23 and below,
     * startImageCapture then rewrites it to the "file:" form.
     */
    private var cameraPhotoPath: String? = ""

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINA).format(Date())
        // The name is JPEG_ plus a yyyyMMdd_HHmmss timestamp plus an underscore. createTempFile
        // adds random digits before ".jpg", so two captures in the same second still get distinct
        // files in the app's external Pictures directory.
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(
                Environment.DIRECTORY_PICTURES)
        val imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
        )
        cameraPhotoPath = imageFile.absolutePath
        return imageFile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the app's activity stack here and removed in onDestroy.
        AppManager.getInstanceLazy().pushActivity(this)
        // Must run before the url is read below, because injection is what fills url from the
        // intent extras.
        ARouter.getInstance().inject(this)
        // Tries the MIUI dark status bar first, then Meizu, then the standard light status bar on
        // API 23 and above. The default status bar color is applied only when one of these
        // succeeds.
        if (StatusBarUtil.setMiuiStatusBarDark(getWindow(), true)) {
            StatusBarUtil.setDefaultStatusBarColor(this);
        } else if (StatusBarUtil.setMeizuStatusBarDark(getWindow(), true)) {
            StatusBarUtil.setDefaultStatusBarColor(this);
        } else if ( android.os.Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setLightStatusBar(getWindow());
            StatusBarUtil.setDefaultStatusBarColor(this);
        }
        pageName = javaClass.kotlin.simpleName
        // The layout must be set before initWebView touches mWebView, mProgress and the title
        // views.
        setContentView(R.layout.activity_base_webview_with_borrow_title)
        initWebView()
        if (null != url) {

            val stringBuffer = StringBuffer()
            // The stored groupID, the SDK level and an empty string are passed to WebViewReq,
            // serialized to JSON by Gson and URL-encoded as UTF-8, so the JSON fits in a single
            // query value.
            val otherParams = URLEncoder.encode(Gson().toJson(WebViewReq(PrefsStore.getInt("groupID").toString(), android.os.Build.VERSION.SDK_INT.toString(),"")),"UTF-8")

            // Parameters are joined with "&" straight after the url, so the url is expected to
            // carry a query already. For example, "page?a=1" becomes
            // "page?a=1&uid=&token=<accessToken>&otherParams=<encoded json>", with uid always sent
            // empty.
            stringBuffer.append(url).append("&")
                    .append("uid").append("=").append("&")
                    .append("token").append("=").append(PrefsStore.getString("accessToken")).append("&")
                    .append("otherParams").append("=").append(otherParams)

            mWebView.loadUrl(stringBuffer.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Umeng session tracking; onResume and onPause must stay paired for each visit to be
        // counted.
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

    override fun onBackPressed() {
        // Back steps through the WebView's history first and only leaves the screen when there is
        // none.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initWebView() {
        // Matches the 0 to 100 scale reported by onProgressChanged.
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webViewClient
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val webSettings = mWebView.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.allowFileAccess = true// 设置允许访问文件数据
        webSettings.allowContentAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //启用JS
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        //允许插件(已弃用)
        webSettings.setPluginState(WebSettings.PluginState.ON)
        //启用缓存
        webSettings.setAppCacheEnabled(true)
        //启用本地存储
        webSettings.domStorageEnabled = true
        //启用数据库存储
        webSettings.databaseEnabled = true
        //加载图片
        webSettings.loadsImagesAutomatically = true
        webSettings.mediaPlaybackRequiresUserGesture = false

        // The application cache is capped at 8 * 1024 * 1024 = 8388608 bytes and kept in the app's
        // cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024)
        webSettings.setAppCachePath(cacheDir.absolutePath)
        webSettings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // on Lollipop and later.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webSettings.setSupportZoom(true)//支持缩放
        webSettings.builtInZoomControls = true//启动内置缩放装置
        val userAgent = webSettings.userAgentString
        // The suffix is appended with no separator, so pages can detect this client by finding
        // "webJSY" in the user agent.
        webSettings.userAgentString = "$userAgent" + "webJSY"
        // A fixed 100 keeps page text at its own size regardless of the system font scale.
        webSettings.textZoom = 100
        // The left icon goes through onBackPressed, so it walks the page history, while the close
        // icon always finishes the screen.
        CommonUtils.setOnClickAction(mLeftIv) { onBackPressed() }
        CommonUtils.setOnClickAction(mCloseIv) { finish() }
    }
}
