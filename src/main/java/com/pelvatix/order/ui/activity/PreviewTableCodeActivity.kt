/*
 * Shows a table code preview whose backdrop the user colors from four swatches. It then either
 * hands the desk info and chosen color to DownLoadService for background composition, or forwards
 * them to SendMailActivity. The swatch listeners keep selectedColor in step with the preview, and
 * both action buttons read it together with deskInfo, which ARouter injects from the "desk_info"
 * extra. Saving first empties the two download folders on external storage and rescans each
 * removed file before starting the service.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.FileUtils
import com.pelvatix.base.widgets.MessageDialog
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.SpotPrinterPresenter
import com.pelvatix.order.presenter.view.ThirdStubView
import com.pelvatix.order.ui.service.DownLoadService
import kotlinx.android.synthetic.main.activity_preview_table_code.*
import java.io.File
import kotlin.jvm.JvmField

/**
 * Previews the table code and lets the user pick its background color
 * before saving it or sending it by mail.
 */
@Route(path = "/hualalapay_order/preview_table_code")
class PreviewTableCodeActivity : BaseMvpActivity<SpotPrinterPresenter>(), ThirdStubView {

    @JvmField
    @Autowired(name = "desk_info")
    var deskInfo: String = ""

    /**
     * Code sent as the "color" extra, from "0" to "3" in swatch order yellow, green, blue, red; it
     * starts as "0", the yellow code, so an untouched screen sends that.
     */
    var selectedColor = "0"

    override fun initView() {

        // mPresenter is only assigned by this injection, so setView must come after inject.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_table_code)
        // Runs after setContentView because the synthetic view references need the inflated
        // layout.
        initViews()
    }


    private fun initViews() {
        mHeaderBar.getLeftView().visibility = View.VISIBLE
        mSaveQrCodeBn.setOnClickListener {
            // Every name listed in the old folder is deleted, and a name whose file no longer
            // exists at check time is skipped.
            val oldPath = Environment.getExternalStorageDirectory().toString() + "/hxb_download/"
            val oldFileNames = FileUtils.getFileNames(oldPath)
            oldFileNames.forEach {
                val file = File(oldPath + it)
                if (file.exists()) {
                    file.delete()
                    scanFile(file)
                }
            }

            // The second folder is cleared the same way, so both folders are emptied before the
            // service starts.
            val newPath = Environment.getExternalStorageDirectory().toString() + "/hxb_new_download/"
            val newFileNames = FileUtils.getFileNames(newPath)
            newFileNames.forEach {
                val file = File(newPath + it)
                if (file.exists()) {
                    file.delete()
                    scanFile(file)
                }
            }

            // Extras "data" and "color" carry the desk info and selected code; a failure to start
            // the service is only logged, so the dialog below still appears.
            try {
                val ss_intent = Intent(this, DownLoadService::class.java)
                val mBundle = Bundle()
                mBundle.putString("data", deskInfo)
                mBundle.putString("color", selectedColor)
                ss_intent.putExtras(mBundle)
                startService(ss_intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The dialog opens as soon as the request is sent, not when composition finishes, and
            // its confirm listener has an empty body.
            MessageDialog(this, "请求已发送，后台合成桌台码可能耗时较长，请稍后去相册检查是否成功", null, "知道了", object : MessageDialog.ConfirmListener {
                override fun onConfirm(view: View) {

                }
            }).show()
        }

        mSendMailBn.setOnClickListener {
            // Passes the same two extras as the save path, so the mail screen gets identical
            // input.
            val intent = Intent(this, SendMailActivity::class.java)
            val mBundle = Bundle()
            mBundle.putString("data", deskInfo)
            mBundle.putString("color", selectedColor)
            intent.putExtras(mBundle)
            startActivity(intent)
        }

        // Each swatch listener paints mBgLL, marks itself with hxb_xuanzhong and resets the other
        // three to hxb_wei_xuan_zhong, so exactly one swatch looks selected after any tap.
        mYellowBg.setOnClickListener {
            mBgLL.setBackgroundColor(Color.parseColor("#F99F00"))
            mYellowBg.setBackgroundResource(R.drawable.hxb_xuanzhong)
            mGreenBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mBlueBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mRedBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            selectedColor = "0"
        }

        mGreenBg.setOnClickListener {
            mBgLL.setBackgroundColor(Color.parseColor("#00BA49"))
            mYellowBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mGreenBg.setBackgroundResource(R.drawable.hxb_xuanzhong)
            mBlueBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mRedBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            selectedColor = "1"
        }

        mBlueBg.setOnClickListener {
            mBgLL.setBackgroundColor(Color.parseColor("#00A9EF"))
            mYellowBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mGreenBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mBlueBg.setBackgroundResource(R.drawable.hxb_xuanzhong)
            mRedBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            selectedColor = "2"
        }

        mRedBg.setOnClickListener {
            mBgLL.setBackgroundColor(Color.parseColor("#FF0000"))
            mYellowBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mGreenBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mBlueBg.setBackgroundResource(R.drawable.hxb_wei_xuan_zhong)
            mRedBg.setBackgroundResource(R.drawable.hxb_xuanzhong)
            selectedColor = "3"
        }
    }

    // Lets the media scanner pick up the removed file so the gallery is refreshed
    private fun scanFile(file: File) {
        // The path is scanned as image/png whatever the file's extension.
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), arrayOf("image/png"), object : MediaScannerConnection.OnScanCompletedListener {
            override fun onScanCompleted(path: String?, uri: Uri?) {
                object : Thread() {
                    override fun run() {
                        super.run()
                    }
                }.start()
            }
        })
    }
}
