/*
 * Runs a full-screen barcode scanner and acts on the first code it decodes. A CaptureManager wraps
 * the scanner view `mZxingDbv`, and the activity forwards lifecycle, permission and saved-state
 * calls to it. When the injected `source` is non-empty, the raw text goes back to the caller as
 * the activity result. Otherwise the query string of the text is parsed into device fields and
 * sent to `presenter.activate`. The presenter's callbacks then either open the success screen and
 * finish (`showActivate`) or resume scanning (`onComplete`).
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.ResultPoint
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ActivateResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ActivatePresenter
import com.pelvatix.order.presenter.view.ActivateView
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import kotlinx.android.synthetic.main.activity_hxb_scan.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

/**
 * Registers the activity with ARouter under this path, so it is opened by path rather than by
 * class.
 */
@Route(path = "/hualalapay_order/scan")
class ScanActivity : BaseMvpActivity<ActivatePresenter>(), ActivateView, BarcodeCallback {

    @Autowired(name = "source")
    @JvmField
    var source:String? = ""

    /**
     * Assigned in onCreate. Every lifecycle forwarder below dereferences it.
     */
    lateinit var capture:CaptureManager

    override fun initView() {
        // Injects the presenter through Dagger and then binds this activity as its view, so
        // presenter callbacks reach showActivate and onComplete.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarColor = resources.getColor(R.color.common_black)
        setContentView(R.layout.activity_hxb_scan)

        mHeaderBar.backgroundColor = resources.getColor(R.color.common_black)
        mHeaderBar.titleView.textColor = resources.getColor(R.color.common_white)
        mHeaderBar.leftView.setImageDrawable(resources.getDrawable(R.drawable.icon_left_white))


        // The manager reads scan options and saved state from the intent and bundle. decode()
        // starts decoding with the manager's own callback.
        capture = CaptureManager(this,mZxingDbv)
        capture.initializeFromIntent(intent,savedInstanceState)
        capture.decode()

        initActivityComponent()
        // Called after capture.decode(), so this activity replaces the manager as the
        // single-result receiver and barcodeResult gets the decoded code.
        mZxingDbv.decodeSingle(this)
        /*
        * 扫一扫
        * */
        if(!source.isNullOrEmpty()){
            // In return mode the bottom bar is hidden and the scanner is stretched to fill the
            // whole layout.
            mBottomLL.visibility = View.GONE

            val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            )
            mZxingDbv.layoutParams = lp
        }else{
            mBottomLL.visibility = View.VISIBLE


        }
    }

    /**
     * Pausing first stops further frames from being decoded while this result is handled.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        mZxingDbv.pause()

        if (result != null) {
            if (!TextUtils.isEmpty(result.text)) {
                try {


                    // Return mode: the raw text is handed back under "source" with RESULT_OK, and
                    // the activity closes.
                    if(!source.isNullOrEmpty()){
                        var i = Intent()
                        i.putExtra("source",result.text)
                        setResult(RESULT_OK,i)
                        finish()
                    }else{
                        // Activation mode: every field defaults to an empty string, and any key
                        // not found in the text is sent as "". For example,
                        // "x?deviceKey=K1&salt=S9" yields deviceKey "K1" and salt "S9", with the
                        // other eight left empty.
                        var code = result.text
                        var deviceKey = ""
                        var salt = ""
                        var productCode = ""
                        var productVersion = ""
                        var deviceModel = ""
                        var deviceScreen = ""
                        var devicePlatform = ""
                        var osVersion = ""
                        var deviceType = ""
                        var deviceName = ""

                        if(code.contains("?")){
                            // Takes only the text between the first and second '?'.
                            var parameters = code.split("?")[1]

                            // Pairs are parsed only when the query contains '&'. Unknown keys are
                            // ignored, and a repeated key keeps its last value. For "a=b=c", index
                            // 1 gives "b".
                            if(parameters.contains("&")){
                                parameters.split("&").forEach {
                                    if(it.contains("="))
                                    {
                                        var key = it.split("=")[0]
                                        var value = it.split("=")[1]
                                        if(key == "deviceKey")
                                            deviceKey = value
                                        else if(key == "deviceModel")
                                            deviceModel = value
                                        else if(key == "deviceName")
                                            deviceName = value
                                        else if(key == "devicePlatform")
                                            devicePlatform = value
                                        else if(key == "deviceScreen")
                                            deviceScreen = value
                                        else if(key == "deviceType")
                                            deviceType = value
                                        else if(key == "osVersion")
                                            osVersion = value
                                        else if(key == "productCode")
                                            productCode = value
                                        else if(key == "productVersion")
                                            productVersion = value
                                        else if(key == "salt")
                                            salt = value
                                    }
                                }
                            }
                        }
                        // Passes all ten values in this fixed order. The outcome arrives through
                        // showActivate and onComplete.
                        presenter.activate(deviceKey,
                                salt,
                                productCode,
                                productVersion,
                                deviceModel,
                                deviceScreen,
                                devicePlatform,
                                osVersion,
                                deviceType,
                                deviceName)
                    }

                } catch(e: Exception) {
                    e.printStackTrace()

                }


            }else{
                // An empty decode resumes the scanner so the user can try again.
                mZxingDbv.resume()
            }
        } else{
            mZxingDbv.resume()
        }
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }


    /**
     * Forwarding these lifecycle calls lets the manager open and release the camera in step with
     * the activity.
     */
    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes permission results to the manager, which needs the camera grant before it can
        // preview.
        capture.onRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Gives the scanner view first look at the key. The non-short-circuit `or` reports the key
        // as handled if either the view or the activity consumed it.
        val onKeyDown: Boolean = mZxingDbv.onKeyDown(keyCode, event)

        return super.onKeyDown(keyCode, event) or onKeyDown
    }


    private fun initActivityComponent() {

        // Below API 16 the window flag hides the status bar. From 16 on, SYSTEM_UI_FLAG_FULLSCREEN
        // on the decor view does the same.
        if (Build.VERSION.SDK_INT < 16) {

            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }else{
            //for new api versions.
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun onComplete() {
        // Restarts scanning once the activation request finishes.
        mZxingDbv.resume()
    }

    override fun showActivate(result: ActivateResponse) {
        // Sends the response to the success screen as a Serializable extra. finish() removes the
        // scanner from the back stack.
        ARouter.getInstance().build("/hualalapay_order/yd_active_success")
                .withSerializable("shop_yd_info",result)
                .navigation()

        finish()
    }
}
