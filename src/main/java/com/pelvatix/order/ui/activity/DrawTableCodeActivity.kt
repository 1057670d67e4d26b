/*
 * Shows a table's QR code card in a fully transparent window and saves a screenshot of it.
 * onCreate applies a translucent theme, hides the window and keeps the screen on, sets up a
 * transparent status bar, inflates the layout and then calls showTableCode. showTableCode reads
 * the "data" and "color" extras and fills in the QR image, background and table name. It then
 * posts a delayed capture of the card through ScreenshotUtils. Any failure is printed and
 * swallowed, so the activity never crashes on bad extras.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.utils.file.PathUtils
import com.pelvatix.base.utils.ScreenshotUtils
import com.pelvatix.base.utils.statusbar.StatusBarUtils
import com.pelvatix.base.widgets.CircleImageView
import com.pelvatix.order.data.protocol.response.QueryTableWxAppPlatformCodeResponse
import java.io.File

@Route(path = "/hualalapay_order/draw_table_code")
class DrawTableCodeActivity : Activity(){
    @Autowired(name = "desk_info")
    @JvmField
    var deskInfo: String? = ""

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before setContentView, so the inflated layout uses the translucent, title-less
        // theme.
        super.setTheme(android.R.style.Theme_Translucent_NoTitleBar)

        //窗口全透明
        val lp = window.attributes
        // Plain assignment replaces every existing window flag, leaving only keep-screen-on.
        lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // Alpha 0 makes the whole window invisible to the user while its views are still inflated
        // and laid out.
        lp.alpha = 0.0f
        window.attributes = lp

        initStatusBar()

        setContentView(com.pelvatix.order.R.layout.activity_download_table_code)

        showTableCode()
    }

    /**
     * Proceeds only when extras exist, "data" is set, and both wxAppPlatformUrl and tableName are
     * non-empty; otherwise nothing is shown or saved. A color of "0" to "3" picks one of four
     * fixed backgrounds; any other value, including null, keeps the layout's own background.
     */
    private fun showTableCode() {
        try {
            var mData: QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode
            var myColor: String?
            if (intent.extras != null) {
                if (intent.extras!!.getSerializable("data") != null) {
                    mData = intent.extras!!.getSerializable("data") as QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode
                    myColor = intent.extras!!.getString("color")

                    if (!mData.wxAppPlatformUrl.isNullOrEmpty()) {
                        if (!mData.tableName.isNullOrEmpty()) {
                            // The QR image is read from a local file named after the last part of
                            // the URL, under the hxb_download folder on external storage; this
                            // method never fetches the URL itself.
                            val downLoadPath = Environment.getExternalStorageDirectory().toString() + "/hxb_download/"
                            val tempFile = File(downLoadPath + PathUtils.getFileName(mData.wxAppPlatformUrl!!))
                            val tempUri = Uri.fromFile(tempFile)

                            if (tempUri != null) {
                                findViewById<CircleImageView>(com.pelvatix.order.R.id.mDisplayQrCodeIv).setImageURI(tempUri)
                            }

                            //设置背景颜色
                            when (myColor) {
                                "0" -> findViewById<LinearLayout>(com.pelvatix.order.R.id.mBgLL).setBackgroundColor(Color.parseColor("#F99F00"))
                                "1" -> findViewById<LinearLayout>(com.pelvatix.order.R.id.mBgLL).setBackgroundColor(Color.parseColor("#00BA49"))
                                "2" -> findViewById<LinearLayout>(com.pelvatix.order.R.id.mBgLL).setBackgroundColor(Color.parseColor("#00A9EF"))
                                "3" -> findViewById<LinearLayout>(com.pelvatix.order.R.id.mBgLL).setBackgroundColor(Color.parseColor("#FF0000"))
                            }

                            var tableName = mData.tableName
                            findViewById<TextView>(com.pelvatix.order.R.id.mDeskName).text = tableName

                            //延时生成截屏
                            handler.postDelayed({
                                // The 100 ms delay lets the image, color and name be measured and
                                // drawn before mRL is captured; the table name is passed as the
                                // name for the saved image.
                                ScreenshotUtils.saveImageToDownloads(findViewById<RelativeLayout>(com.pelvatix.order.R.id.mRL)!!, mData.tableName, this)
                            }, 100)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A wrong type under "data" throws a ClassCastException and lands here, leaving the
            // screen empty.
            e.printStackTrace()
        }
    }

    /**
     * 沉浸状态栏
     */
    fun initStatusBar() {
        try {
            StatusBarCompat.setTranslucent(window, true)
            // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21, so
            // older devices keep just the translucent setting from the line above.
            if (Build.VERSION.SDK_INT >= 21) {
                val decorView = window
                // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                decorView.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // 清除半透明状态栏标志
                decorView.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // 设置状态栏颜色
                decorView.setStatusBarColor(Color.TRANSPARENT)
                // 布局延伸到状态栏下方
                decorView.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarUtils.setLightStatusBar(this@DrawTableCodeActivity, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
