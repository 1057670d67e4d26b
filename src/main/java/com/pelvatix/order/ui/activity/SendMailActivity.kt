/*
 * Lets the user mail a table code. onCreate reads a bitmap, a table code string and a color from
 * the launching extras, then wires the input listeners. Pressing send validates the address and
 * may take two independent paths. With a bitmap, it writes a PNG, uploads it through the
 * presenter, and then showUpload mails the image link and onResult closes the screen. With a table
 * code and color, it clears old download folders and an old zip, then hands the work to
 * SendMailService. The presenter comes from the Dagger injection in initView.
 */
package com.pelvatix.order.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.FileUtils
import com.pelvatix.base.utils.ImageBinder
import com.pelvatix.base.widgets.MessageDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.QrCodeUploadPresenter
import com.pelvatix.order.presenter.view.UploadFlagView
import com.pelvatix.order.ui.service.SendMailService
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.util.ErrorReporter
import com.kotlin.base.widgets.LoadingDialog
import kotlinx.android.synthetic.main.activity_send_mail.*
import java.io.File
import java.io.FileOutputStream

@Route(path = "/hualalapay_order/send_mail")
class SendMailActivity : BaseMvpActivity<QrCodeUploadPresenter>(), UploadFlagView{

    /**
     * The router's generated injector fills this in under this path; it stays null until that
     * injection has run.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * This is set only in onCreate from the "bitmap" binder extra; when it is non-null, pressing
     * send takes the upload path.
     */
    var tableCodeBitmap: Bitmap? = null
        private set
    /**
     * This comes from the "data" extra; together with a non-null color it turns on the background
     * mail service path.
     */
    var tableCode: String? = null
        private set
    /**
     * This starts as an empty string but is replaced by bundle.getString("color"), which yields
     * null when the key is absent and so turns off the service path.
     */
    var color: String? = ""
        private set
    /**
     * This is created at the end of bindListeners and must not be used before onCreate has run
     * that far; it is shown while the upload runs and dismissed in onResult.
     */
    private lateinit var loadingDialog : LoadingDialog

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    override fun initView() {
        // This builds the order component and injects this activity, which supplies the presenter;
        // setView must follow so the presenter can call showUpload and onResult back here.
        DaggerOrderComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_mail)
        val bundle = intent.extras
        if(bundle != null){
            try {
                // The bitmap arrives wrapped in an ImageBinder. Any other binder type fails the
                // cast, and the catch below then leaves tableCodeBitmap null.
                if(bundle.getBinder("bitmap") != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        val binder = bundle.getBinder("bitmap")
                        tableCodeBitmap = (binder as ImageBinder).bitmap
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            // Each extra is read in its own try, so a failure reading one still lets the others be
            // read.
            try {
                if(intent.extras!!.getSerializable("data") != null){
                    tableCode = intent.extras!!.getString("data") as String
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            try {
                color = bundle.getString("color")
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        bindListeners()
    }

    private fun bindListeners() {
        mDelete.setOnClickListener {
            mMailET.text.clear()
        }
        //清除按钮
        CommonUtils.bindButtonEnabled(mDelete,mMailET){
            // The clear button is enabled only while the field holds text.
            hasMailTextInput()
        }
        //发送
        mSendMailBn.setOnClickListener {
            val mail = mMailET.text.toString().trim()
            if (mail.isEmpty()) {
                Toast.makeText(this,"邮箱地址不能为空",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!ErrorReporter.isValidEmail(mail)) {
                Toast.makeText(this,"请填写正确的邮箱地址",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var imageFile : File? = null
            // In the upload path, the bitmap is written to one fixed file name in the external
            // storage root, so every send overwrites the previous image.
            if(tableCodeBitmap != null) {
                try {
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) { // 如果有sd卡
                        val sdRoot = Environment.getExternalStorageDirectory()
                        imageFile = File(sdRoot, "huaxiaobao_tableCode.png")
                        val fileOutputStream = FileOutputStream(imageFile)
                        // PNG is lossless, so the quality argument of 90 does not change the
                        // output.
                        tableCodeBitmap!!.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream) //将图片以PNG格式保存 90%
                        fileOutputStream.flush()
                        fileOutputStream.close()

                    } else { // 没有sd卡
                        // Throwing here sends the no-storage case into the same catch as write
                        // errors, which nulls imageFile and leads to the retry toast.
                        throw Exception("创建文件失败!")
                    }
                } catch (e: Exception) {
                    imageFile = null
                    e.printStackTrace()
                }

                if (imageFile != null) {
                    // The upload result comes back later through showUpload; the loading dialog
                    // stays up until onResult dismisses it.
                    presenter.uploadImage(imageFile)
                    loadingDialog.showWithState("")
                } else {
                    Toast.makeText(this,"文件没有创建成功，请重试下回退到上个页面重新进该页面",Toast.LENGTH_SHORT).show()
                }
            }

            // This check does not depend on the upload branch, so when both a bitmap and a table
            // code are present, one tap runs both paths.
            if(tableCode != null && color != null){
                val dataRoot = Environment.getExternalStorageDirectory().toString() + "/hxb_download/"
                //删除该路径下的文件
                val oldFileNames: ArrayList<String> = FileUtils.listFileNames(dataRoot)
                for(name in oldFileNames){
                    val file = File(dataRoot + name)
                    if (file.exists()){
                        //删除
                        file.delete()
                        scanFile(file)
                    }
                }

                val dataRoot2 = Environment.getExternalStorageDirectory().toString() + "/hxb_new_download/"
                //删除该路径下的文件
                val fileNames: ArrayList<String> = FileUtils.listFileNames(dataRoot2)
                for(name in fileNames){
                    val file = File(dataRoot2 + name)
                    if (file.exists()){
                        //删除
                        file.delete()
                        scanFile(file)
                    }
                }

                val destDir = Environment.getExternalStorageDirectory()
                val path = destDir.absolutePath + "/tabecodeZip.zip"
                val fileZip = File(path)
                // A leftover zip at this fixed path is removed before the service starts.
                if(fileZip.exists()) {
                    fileZip.delete()
                }
                try {
                    val intent = Intent(this, SendMailService::class.java)
                    val bundle = Bundle()
                    bundle.putString("data",tableCode)
                    bundle.putString("color",color)
                    bundle.putString("mail",mail)
                    intent.putExtras(bundle)
                    // The code, color and address travel to SendMailService as extras. The work
                    // continues there, so this screen only shows a notice and closes once the
                    // notice is confirmed.
                    startService(intent)
                }catch (e: Exception){
                    e.printStackTrace()
                }
                MessageDialog(this,"请求已发送，后台合成桌台码可能耗时较长，请稍后去邮箱检查是否成功",null,"知道了",object :MessageDialog.ConfirmListener{
                    override fun onConfirm(view: View) {
                        finish()
                    }

                }).show()
            }

        }
        //邮箱地址输入框获取焦点事件
        mMailET.setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // On gaining focus the clear button appears only if text exists, and losing focus
                // always hides it; the text watcher below covers changes while typing.
                if (mMailET.text.isNotEmpty())
                    mDelete.visibility = View.VISIBLE
            } else {
                mDelete.visibility = View.INVISIBLE
            }

        })
        //邮箱地址输入框事件
        mMailET.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!s.isNullOrEmpty()){
                    mDelete.visibility = View.VISIBLE
                }else{
                    mDelete.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        //发送按钮
        CommonUtils.bindButtonEnabled(mSendMailBn,mMailET){
            // The send button is enabled while the field is non-empty. Whitespace-only input
            // passes this check, which is why the click handler trims and validates again.
            hasMailEntryInput()
        }
        loadingDialog = LoadingDialog.create(this)
    }

    /**
     * 图片上传成功后，将图片地址发送到邮箱
     */
    override fun showUpload(appUploadResponse: AppUploadResponse) {
        // An address starting with "http" in any letter case is kept as is, which also covers
        // "https". Anything else is taken as a relative path and prefixed with the fixed host, so
        // "a/b.png" becomes that host followed by "a/b.png". A null or empty URL sends nothing.
        var url = appUploadResponse.url
        if (null != url && url.isNotEmpty()) {
            url = if (url.startsWith("http", true)) {
                url
            } else {
                "http://res.example/" + url
            }
            // The address is read from the field again at this point, so any edit made during the
            // upload is what gets sent.
            val mail = mMailET.text.toString().trim()
            presenter.sendQRCode(mail,url)
        }
    }

    override fun onResult(result: Boolean) {
        // The dialog is dismissed on both outcomes, but only success shows a toast and closes the
        // screen.
        loadingDialog.dismiss()
        if (result){
            Toast.makeText(this,"发送成功",Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun hasMailTextInput(): Boolean {
        return mMailET.text.isNotEmpty()
    }

    private fun hasMailEntryInput(): Boolean {
        return mMailET.text.isNotEmpty()
    }

    /**
     * 通知媒体库同步文件索引
     */
    private fun scanFile(file: File){
        // Each deleted file is reported with the image/png type whatever its name, and the shared
        // listener is called once the scan finishes.
        MediaScannerConnection.scanFile(
            this, arrayOf(file.absolutePath), arrayOf("image/png"), MediaScanListener)
    }

    private object MediaScanListener : MediaScannerConnection.OnScanCompletedListener{


        override fun onScanCompleted(path: String?, uri: Uri?) {
            // Each completed scan starts a new thread whose run only calls the base Thread run.
            ScanNotifyThread().start()
        }

        private class ScanNotifyThread : Thread(){
            override fun run() {
                super.run()
            }

        }
    }
}
