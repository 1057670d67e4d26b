/*
 * A started service that waits for a server to finish making table QR codes, then turns each code
 * into a branded PNG, zips the PNGs, uploads the zip and asks the server to email its link.
 * Control runs through a chain of asynchronous callbacks: a polling timer, then one download at a
 * time, each finished download triggering the next, then a delayed zip, the upload, a shop lookup
 * and the mail request. State shared along the chain is codeList, which shrinks as downloads
 * finish, plus color and mail, which are set from the intent once polling succeeds and read later
 * by image composition and the mail request. The handler posts the zip step and activity launches
 * to the thread that created the service.
 */
package com.pelvatix.order.ui.service

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.text.TextPaint
import android.util.Log

import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.observer.EmptyObserver
import com.pelvatix.base.utils.FileUtils
import com.pelvatix.base.utils.file.PathUtils
import com.pelvatix.base.utils.qrcode.BitmapUtils
import com.pelvatix.base.utils.qrcode.QrSizes
import com.pelvatix.base.utils.qrcode.ThemeColor
import com.pelvatix.order.R
import com.pelvatix.order.data.api.OrderApi
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.request.QueryTableWxAppPlatformCodeReq
import com.pelvatix.order.data.protocol.request.SendTableCodeReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.data.protocol.response.QueryTableWxAppPlatformCodeResponse
import com.pelvatix.order.ui.activity.DrawTableCodeActivity
import com.kotlin.base.util.ErrorReporter
import com.kotlin.base.util.PrefsStore
import com.leo618.zip.IZipCallback
import com.leo618.zip.ZipManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SendMailService : Service() {

    /**
     * Holds only codes that came back with a download URL; downloadCodes removes each entry once
     * its image is handled, so the list is empty when zipping starts.
     */
    private val codeList: ArrayList<QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode> = ArrayList()

    /**
     * Returns the live list instance, so callers that add to or remove from it change the
     * service's state directly.
     */
    fun getCodeList2(): ArrayList<QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode> {
        return this.codeList

    }

    /**
     * 颜色
     */
    var color = ""

    /**
     * 邮箱
     */
    var mail = ""

    /**
     * A start command is acted on only when the intent carries a "data" string; any exception
     * while reading extras is printed and the default start result is still returned.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // 获得邮箱和颜色和桌码数据,生成图片保存
        try {
            // Clearing here drops codes left from an earlier start command before a new polling
            // run fills the list again.
            codeList.clear()
            if (null != intent && null != intent.extras) {
                if (null != intent.extras.getString("data")) {

                    // 获取数据
                    val data = intent.extras.getSerializable("data")
                    // The cast holds because the getString check above has already confirmed that
                    // "data" is a String.
                    startTimedQuery(data as String, intent)

                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 开启对服务器的一直查询检测
     */
    private fun startTimedQuery(code: String, intent: Intent) {

        // groupID and shopId come from stored preferences; without a shop ID or with an empty code
        // no polling is started.
        val groupID = PrefsStore.getInt("groupID")
        val mShopID = PrefsStore.getString("shopId")

        if (mShopID.isNullOrEmpty()) return

        if (code.isEmpty()) return
        // Acts as a stop flag for the timer: once a response reports completion it is set false,
        // and the remaining ticks send no further requests.
        var hasNew = true

        // intervalRange(1, 18, 0, 10, SECONDS) emits 18 ticks, the first at once and then one
        // every 10 seconds, so the last query goes out at 17 × 10 = 170 seconds; if no response
        // reports completion by then, nothing else happens.
        Observable.intervalRange(1, 18, 0, 10, TimeUnit.SECONDS)
                .doOnNext(object : Consumer<Long> {
                    override fun accept(aLong: Long?) {
                        if (hasNew) {
                            RetrofitFactory.instance
                                    .create(OrderApi::class.java)
                                    .queryTableWxAppPlatformCode(QueryTableWxAppPlatformCodeReq(groupID.toString(), mShopID, null, code))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Consumer<BaseRespone<QueryTableWxAppPlatformCodeResponse>> {
                                        override fun accept(respone: BaseRespone<QueryTableWxAppPlatformCodeResponse>?) {
                                            try {

                                                val data = respone?.data
                                                // Only the exact progress text "100%" counts as
                                                // done; any other value leaves hasNew true so a
                                                // later tick queries again.
                                                if (data != null && (data.progress == "100%")) {

                                                    val codes = data.codeList

                                                    if (codes != null) {
                                                        for (code in codes) {
                                                            // Codes without a URL are dropped here because
                                                            // downloadCodes needs a URL to fetch each image.
                                                            if (code.wxAppPlatformUrl != null) {
                                                                this@SendMailService.getCodeList2().add(code)
                                                            }
                                                        }

                                                    }

                                                    // Passes the shared list itself, not a copy; the
                                                    // download callbacks remove entries from it.
                                                    downloadCodes(this@SendMailService.getCodeList2())

                                                    // color and mail are read from the intent that
                                                    // started this run, and saveTableCodeImage and
                                                    // sendTableCode both return early if either is still
                                                    // empty.
                                                    color = intent.extras.getString("color")
                                                    mail = intent.extras.getString("mail")

                                                    hasNew = false
                                                }
                                            } catch (e: Exception) {
                                                // Failures while handling a response are reported
                                                // with the endpoint path and the request's text, and
                                                // polling continues on the next tick.
                                                ErrorReporter.reportError("/deptapi/queryTableWxAppPlatformCode.svc", QueryTableWxAppPlatformCodeReq(groupID.toString(), mShopID, null, code).toString(), e)
                                            }

                                        }
                                    }, Consumer<Throwable> { e -> Log.w("SendMailService", e) })

                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TimerObserver())
    }

    /**
     * Fetches only the head of the list; onFinish removes it and calls this method again, so codes
     * download strictly one after another, and an empty list ends the chain.
     */
    private fun downloadCodes(codes: ArrayList<QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode>) {

        // Raw downloaded QR images are stored in hxb_download, while composed images go to
        // hxb_new_download.
        val folder = Environment.getExternalStorageDirectory().toString() + "/hxb_download/"

        if (codes.size > 0) {
            val code = codes[0]

            // f is the expected local path of the download, built from the file name in the URL,
            // and is used only to remove a partial file on error.
            val f = File(folder + PathUtils.getFileName(code.wxAppPlatformUrl))


            cn.aigestudio.downloader.bizs.DLManager.getInstance(this)
                    .dlStart(code.wxAppPlatformUrl, folder, object : cn.aigestudio.downloader.interfaces.SimpleDListener() {
                        // A failed download deletes the file at f.
                        override fun onError(status: Int, error: String?) {
                            super.onError(status, error)
                            f.delete()
                        }

                        // A finished download saves the composed image and opens the drawing
                        // screen. It then removes this code and starts the next
                        // download.
                        override fun onFinish(file: File) {
                            super.onFinish(file)
                            try {
                                scanMedia(file)
                                saveTableCodeImage(code, file)
                                openDrawActivity(code)

                                // Removing before the recursive call makes the next code the new
                                // head. Because onError neither removes the code nor calls this
                                // method again, a failed download stops the chain and no zip is
                                // made.
                                codes.remove(code)
                                downloadCodes(codes)

                                // Reaches zero only after the last code's image is saved; the 800
                                // ms delay runs zipNewDownloads on the handler's thread.
                                if (codes.size == 0) {
                                    // 执行压缩
                                    handler.postDelayed(object : Runnable {
                                        override fun run() {
                                            zipNewDownloads()
                                        }

                                    }, 800)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    })

        }

    }

    /**
     * Zips every file still present in hxb_new_download, meaning the composed table PNGs, into
     * tabecodeZip.zip at the storage root. Only a successful zip is uploaded; a failed one ends
     * the chain silently.
     */
    private fun zipNewDownloads() {

        val folder = Environment.getExternalStorageDirectory().toString() + "/hxb_new_download/"
        val files = FileUtils.listFileNames(folder)

        val filesForZip = ArrayList<File>()

        files.forEach {
            val f = File(folder + it)
            if (f.exists()) {
                filesForZip.add(f)
            }
        }

        val externalStorageDirectory = Environment.getExternalStorageDirectory()

        val zipUrl = externalStorageDirectory.absolutePath + "/tabecodeZip.zip"

        ZipManager.zip(filesForZip, zipUrl, object : IZipCallback {
            override fun onFinish(success: Boolean) {
                if (success) {
                    // zip压缩包上传
                    val zipForUpload = File(zipUrl)

                    uploadZip(zipForUpload)
                }
            }

            override fun onProgress(percentDone: Int) {

            }

            override fun onStart() {

            }
        })

    }

    private fun uploadZip(file: File) {

        // 上传zip压缩包
        val requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        // The server receives a multipart part named "file" with the file name file.zip, whatever
        // the local zip is called.
        val body = MultipartBody.Part.createFormData("file", "file.zip", requestFile)

        val api = RetrofitFactory.instance.create(OrderApi::class.java)

        api.appUpload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseHXBRespone<AppUploadResponse>> {
                    override fun accept(respone: BaseHXBRespone<AppUploadResponse>) {
                        // A missing or empty url in the response ends the chain without cleaning
                        // files or sending mail.
                        val url = (respone.data as AppUploadResponse?)?.url
                        if (!url.isNullOrEmpty()) {
                            // 稍微组装一下domain
                            var utl2upload = url
                            // The check ignores case and also matches "https", so only relative
                            // paths get the prefix; for example "codes/t.zip" becomes the fixed
                            // host followed by "codes/t.zip".
                            if (!url!!.startsWith("http", true)) {
                                utl2upload = "http://res.ordering.example/" + url
                            }
                            // 把zip压缩包url发邮箱
                            cleanOldFiles()
                            sendMailWithUrl(utl2upload!!)

                        }
                    }

                }, Consumer<Throwable> { e -> Log.w("SendMailService", e) })

    }

    // zip压缩包url发邮箱
    private fun sendMailWithUrl(url: String) {
        // Looks up the shop to get its name for the mail; without a stored shop ID nothing is
        // sent.
        val groupID = PrefsStore.getInt("groupID")
        val mShopID = PrefsStore.getString("shopId")

        if (mShopID.isNullOrEmpty()) return

        RetrofitFactory.instance
                .create(OrderApi::class.java)
                .queryShop(QueryShopReq(groupID.toString(), mShopID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseHXBRespone<QueryShopResponse>> {
                    override fun accept(respone: BaseHXBRespone<QueryShopResponse>) {
                        var shopName = ""
                        // A response without data ends here, so no mail request is made.
                        val data = respone.data as QueryShopResponse? ?: return
                        val shops = data.shop
                        if (shops != null) {
                            // The loop keeps overwriting shopName, so the last non-empty name
                            // wins; for shops "A" then "B" it uses "B", and with no names it stays
                            // empty and sendTableCode returns early.
                            for (bean in shops) {
                                if (!bean.shopName.isNullOrEmpty()) {
                                    shopName = bean.shopName!!
                                }
                            }
                        }
                        sendTableCode(url, shopName)
                    }
                }, Consumer<Throwable> { e -> Log.w("SendMailService", e) })
    }

    // 调接口 发邮箱
    private fun sendTableCode(fileMail: String, mShopName: String) {

        // All three guards must pass; an empty mail, shop ID or shop name skips the request
        // without any report.
        val groupID = PrefsStore.getInt("groupID")
        val mShopID = PrefsStore.getString("shopId")

        if (mShopID.isNullOrEmpty()) return
        if (mail.isEmpty()) return
        if (mShopName.isEmpty()) return

        RetrofitFactory.instance
                .create(OrderApi::class.java)
                .sendTableCode(SendTableCodeReq(groupID.toString(), mShopID, mail, fileMail, mShopName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BooleanResponseConsumer, Consumer<Throwable> { e -> Log.w("SendMailService", e) })

    }

    /**
     * The mail request's result is accepted and ignored; only errors are logged, by the separate
     * error consumer.
     */
    private object BooleanResponseConsumer : Consumer<BaseHXBBooleanRespone<Boolean>> {
        override fun accept(respone: BaseHXBBooleanRespone<Boolean>) {

        }

    }

    /**
     * Runs after the upload URL is known and before the mail request, deleting the raw downloads,
     * the composed images and the zip, so the next run starts with empty folders.
     */
    private fun cleanOldFiles() {
        val oldDownLoadFolder = Environment.getExternalStorageDirectory().toString() + "/hxb_download/"
        val oldDownLoad = FileUtils.listFileNames(oldDownLoadFolder)
        oldDownLoad.forEach {
            val f = File(oldDownLoadFolder + it)
            if (f.exists()) {
                f.delete()
                // Scanning the deleted path lets the media store drop its entry for the removed
                // image.
                scanMedia(f)

            }
        }

        val newFolder = Environment.getExternalStorageDirectory().toString() + "/hxb_new_download/"
        val newDownload = FileUtils.listFileNames(newFolder)
        newDownload.forEach {
            val f = File(newFolder + it)
            if (f.exists()) {
                f.delete()
                scanMedia(f)
            }
        }

        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val zipForUploadPath = externalStorageDirectory.absolutePath + "/tabecodeZip.zip"
        val zipForUpload = File(zipForUploadPath)
        if (zipForUpload.exists()) {
            zipForUpload.delete()
        }

    }

    /**
     * Adds nothing to EmptyObserver; all per-tick work happens in doOnNext, so this only keeps the
     * timer subscribed.
     */
    private class TimerObserver : EmptyObserver<Long>() {

        override fun onComplete() {
            super.onComplete()
        }
    }

    //通知图库更新
    private fun scanMedia(file: File) {
        // Raw downloads are always submitted to the scanner with the image/png type.
        MediaScannerConnection.scanFile(this,
                arrayOf(file.absolutePath),
                arrayOf("image/png"),
                PngScanListener)


    }

    /**
     * The completion callback starts a thread whose run only calls Thread.run, so no work follows
     * a scan.
     */
    private object PngScanListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {
            PngScanThread().start()

        }

        private class PngScanThread : Thread() {
            override fun run() {
                super.run()
            }
        }
    }

    private fun saveTableCodeImage(code: QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode?, file: File) {

        // Images are composed only when the code has a table name and a color was received;
        // otherwise no PNG is written for that table and it will not be in the zip.
        if (code?.tableName.isNullOrEmpty() || color.isEmpty()) return


        val rawImg = BitmapUtils.decodeFileScaled(file.path,
                QrSizes.getHalfSize(), QrSizes.getHalfWidth(), false)

        // Maps "0" to yellow, "1" to green and "2" to blue; any other value, including unexpected
        // text, gives red.
        val themeColor = when (color) {
            "0" -> ThemeColor.YELLOW
            "1" -> ThemeColor.GREEN
            "2" -> ThemeColor.BLUE
            else -> ThemeColor.RED
        }

        val bitmapNew = composeTableCode(
                rawImg,
                code?.tableName!!,
                themeColor)
        // The scaled source can be recycled here because composeTableCode draws from a circular
        // copy made by toCircle and keeps no reference to it.
        rawImg.recycle()

        try {

            val bFile: File
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // The output file is named after the table, so two tables with the same name write
                // to the same PNG and only the later one survives.
                bFile = File(Environment.getExternalStorageDirectory().toString() + "/hxb_new_download/", code?.tableName!! + ".png")
            } else {
                // Thrown when external storage is not mounted; the outer catch prints it and this
                // table's image is skipped.
                throw Exception("创建文件失败!")
            }
            val hxbDownDirectory = Environment.getExternalStorageDirectory().toString() + "/hxb_new_download"
            val hxbDown = File(hxbDownDirectory)
            // mkdir creates only the last folder level; the storage root must already exist.
            if (!hxbDown.exists()) {
                hxbDown.mkdir()
            }


            // Quality 100 is passed to saveBitmap for the composed image.
            BitmapUtils.saveBitmap(bitmapNew, bFile, 100, false)

            try {
                MediaScannerConnection.scanFile(this,
                        arrayOf(bFile.absolutePath),
                        arrayOf("image/jpg"),
                        JpgScanListener)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compose the final table code bitmap.
     *
     * @param qrCode raw QR bitmap.
     * @return Composed bitmap.
     */
    private fun composeTableCode(qrCode: Bitmap,
                                 tableName: String,
                                 themeColor: ThemeColor): Bitmap {

        val width = QrSizes.getOutputWidth()
        val height = QrSizes.getEnlargedSize()
        // RGB_565 has no alpha, so transparent pixels drawn later, such as the corners of the
        // circular QR, show the white background instead.
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        var offset: Int
        val canvas = Canvas(result)
        // -0x1 is 0xFFFFFFFF, opaque white, which fills the whole canvas before the colored band
        // is drawn.
        canvas.drawColor(-0x1)

        val paint = Paint()
        paint.isAntiAlias = true

        val colorPaint = Paint()
        colorPaint.isAntiAlias = true
        colorPaint.color = Color.parseColor(themeColor.hexCode)
        // The theme-colored band covers the top of the image, from y 0 to getLargeSize, and the
        // white heading and circular QR are drawn onto it.
        canvas.drawRect(0f, 0f, QrSizes.getFullWidth().toFloat(), QrSizes.getLargeSize().toFloat(), colorPaint)


        // 请扫码点餐
        val tvPaint = TextPaint()
        tvPaint.isAntiAlias = true
        tvPaint.color = -0x1
        tvPaint.isFakeBoldText = true
        tvPaint.textSize = QrSizes.getLargeScale()

        val mStatement = "请扫码点餐"
        // Centers the heading horizontally; for example, a width of 600 and a text width of 200
        // give an x offset of (600 - 200) / 2 = 200.
        offset = (width - tvPaint.measureText(mStatement).toInt()) / 2
        canvas.drawText(mStatement, offset.toFloat(), QrSizes.getFifteenthWidth() + tvPaint.fontAscent(), tvPaint)
        // 请扫码点餐

        val clipped = this.toCircle(qrCode)

        offset = (width - clipped.width) / 2

        // The circle's top sits at getLargeSize - getSmallSize - getHalfWidth, so it starts inside
        // the colored band and can extend past its bottom edge.
        canvas.drawBitmap(clipped, offset.toFloat(), (QrSizes.getLargeSize() - QrSizes.getSmallSize() - QrSizes.getHalfWidth()).toFloat(), paint)
        clipped.recycle()

        // table name
        val tvPaint2 = TextPaint()
        tvPaint2.isAntiAlias = true
        // -0x1000000 is 0xFF000000, opaque black, so the table name stands out on the white area
        // below the band.
        tvPaint2.color = -0x1000000
        tvPaint2.textSize = QrSizes.getSmallScale()

        val mStatement2 = tableName
        offset = tvPaint2.measureText(mStatement2).toInt()
        offset = (width - offset) / 2
        // The table name's top is placed getSmallestSize below the band, using fontAscent to turn
        // that top into a baseline.
        canvas.drawText(mStatement2, offset.toFloat(), (QrSizes.getLargeSize() + QrSizes.getSmallestSize()).toFloat() + tvPaint2.fontAscent(), tvPaint2)
        // table name

        val thirdLogo = BitmapUtils.decodeResourceScaled(
                this@SendMailService,
                R.mipmap.pay_type, QrSizes.getMediumSize(), QrSizes.getSmallerSize(), true)
        // The payment logo is centered the same way and positioned so its bottom ends getTinySize
        // above the image's bottom edge.
        offset = (width - thirdLogo.width) / 2
        canvas.drawBitmap(thirdLogo, offset.toFloat(),
                (height - QrSizes.getTinySize() - QrSizes.getSmallerSize()).toFloat(), paint)
        thirdLogo.recycle()

        return result
    }

    /**
     * fontMetrics.top is negative because it lies above the baseline, so negating it gives the
     * baseline-to-top distance; adding it to a y value makes the text's top land at that y.
     */
    private fun Paint.fontAscent(): Float {
        return -this.fontMetrics.top
    }

    // 居中裁剪为圆形
    private fun toCircle(bitmap: Bitmap): Bitmap {
        // Takes the shorter side; for a 300×200 source, size is 200 and the draw offset is (-50,
        // 0), which keeps the middle 200×200 square.
        val size = if (bitmap.width > bitmap.height) bitmap.height else bitmap.width
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val rect = RectF(0f, 0f, output.width.toFloat(), output.height.toFloat())
        val paint = Paint()
        paint.isAntiAlias = true
        // A rounded rectangle with radius size/2 on a square is a filled circle; SRC_IN then keeps
        // source pixels only inside it, and ARGB_8888 keeps the outside transparent.
        canvas.drawRoundRect(rect, (size / 2).toFloat(), (size / 2).toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(bitmap, (-((bitmap.width - size) / 2)).toFloat(), (-((bitmap.height - size) / 2)).toFloat(), paint)
        return output
    }

    /**
     * Binding is not supported; the service is only used through start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private object JpgScanListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {
            // Like PngScanListener, the started thread does nothing beyond Thread.run.
            JpgScanThread().start()

        }

        private class JpgScanThread : Thread() {
            override fun run() {
                super.run()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // stopForeground is wrapped so that any exception it throws is printed instead of
            // escaping onDestroy.
            stopForeground(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Handler() binds to the looper of the thread creating the service, which for a Service is the
     * main thread, so posted runnables run there.
     */
    val handler = Handler()

    /**
     * Opens DrawTableCodeActivity once per finished download, passing the code as a Serializable
     * together with the current color.
     */
    private fun openDrawActivity(code: QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode?) {
        handler.post(object : Runnable {
            override fun run() {
                val intent1 = Intent(this@SendMailService.baseContext, DrawTableCodeActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("data", code)
                bundle.putString("color", color)
                intent1.putExtras(bundle)
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@SendMailService.application.startActivity(intent1)
            }
        })
    }

}
