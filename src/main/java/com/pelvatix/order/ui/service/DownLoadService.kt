/*
 * Runs as a started service: given a "data" extra, it polls the server for a table's QR codes, and
 * once the reply reports "100%" progress it downloads each code image in turn. Each downloaded
 * image is redrawn as a card with a colored header, a circular QR crop, the table name and a
 * footer image, then saved as a PNG in a second folder. After the last download, the raw files are
 * deleted. The wxAppCodes list and the color field are shared between the polling callback and the
 * download chain.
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
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.text.TextPaint

import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.observer.EmptyObserver
import com.pelvatix.base.utils.FileUtils
import com.pelvatix.base.utils.file.PathUtils
import com.pelvatix.base.utils.qrcode.BitmapUtils
import com.pelvatix.base.utils.qrcode.QrSizes
import com.pelvatix.base.utils.qrcode.ThemeColor
import com.pelvatix.order.R
import com.pelvatix.order.data.api.OrderApi
import com.pelvatix.order.data.protocol.request.QueryTableWxAppPlatformCodeReq
import com.pelvatix.order.data.protocol.response.QueryTableWxAppPlatformCodeResponse
import com.kotlin.base.util.ErrorReporter
import com.kotlin.base.util.PrefsStore

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

class DownLoadService : Service() {
    /**
     * Filled from the poll reply and handed to downloadCodes, which removes entries as each
     * download ends, so it is empty again once the chain finishes.
     */
    private val wxAppCodes: ArrayList<QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode> = ArrayList()
    /**
     * Stays empty until the poll succeeds; while empty, saveTableCodeImage skips drawing. "0", "1"
     * and "2" pick yellow, green and blue, and any other value picks red.
     */
    private var color = ""
    /**
     * Used only to delay the cleanup of raw downloads by 800 ms.
     */
    private var handler: Handler = Handler()

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    fun getWxAppCodes(): ArrayList<QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode> {
        return wxAppCodes
    }
    fun setColor(b: String) {
        color = b
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // Clearing the list keeps codes from an earlier start from being downloaded again.
            wxAppCodes.clear()
            if (intent != null) {
                if (intent!!.extras != null) {
                    if (intent!!.extras!!.getString("data") != null) {
                        // The extra is checked with getString and then read with getSerializable
                        // cast to String, so the value must be a String.
                        val deptUrl = intent.extras!!.getSerializable("data") as String
                        requestTableCodes(deptUrl, intent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The start result is whatever the base Service returns.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 请求二维码
     *
     * @param deptApi
     */
    private fun requestTableCodes(deptApi: String, intent: Intent) {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        // Without a shop id or a dept URL no request is made and nothing is downloaded.
        if (shopId.isNullOrEmpty() || deptApi.isNullOrEmpty()) {
            return
        }
        // Once a complete reply has been handled, this flag makes the remaining ticks do nothing;
        // the interval itself keeps emitting until its last value.
        var condition = true
        // Emits 1 to 18, the first at once and then every 10 s, so the last poll is at 170 s. If
        // progress never reaches "100%" by then, nothing is downloaded.
        Observable.intervalRange(1, 18, 0, 10, TimeUnit.SECONDS)
                .doOnNext {
                    if (condition) {
                        RetrofitFactory.getInstance().create(OrderApi::class.java)
                                .queryTableWxAppPlatformCode(QueryTableWxAppPlatformCodeReq(groupId.toString(), shopId, null, deptApi))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    try {
                                        val data = it.data
                                        // Only the exact string "100%" counts; a partial reply is
                                        // ignored and the next tick asks again.
                                        if (data != null && data.progress == "100%") {
                                            val codeList = data.codeList
                                            if (codeList != null) {
                                                for (i in codeList) {
                                                    // Codes without a URL are dropped because
                                                    // downloadCodes needs the URL both to fetch the file
                                                    // and to derive its name.
                                                    if (i.wxAppPlatformUrl != null) {
                                                        wxAppCodes.add(i)
                                                    }
                                                }
                                            }
                                            // The same list instance is passed on, and the
                                            // download chain shrinks it in place.
                                            downloadCodes(wxAppCodes)
                                            setColor(intent?.extras?.getString("color")!!)
                                            // Set only after a complete reply, so an exception
                                            // before this line leaves polling active for the next
                                            // tick.
                                            condition = false
                                        }
                                    } catch (e: Exception) {
                                        // The request is rebuilt only so its text can be attached
                                        // to the error report.
                                        val param = QueryTableWxAppPlatformCodeReq(groupId.toString(), shopId, null, deptApi).toString()
                                        ErrorReporter.reportError("/deptapi/queryTableWxAppPlatformCode.svc", param, e)
                                    }
                                }
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IntervalObserver())
    }

    /**
     * 请求图片
     */
    private fun downloadCodes(list: ArrayList<QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode>) {
        // Raw downloads land in hxb_download, which deleteOldFiles later empties.
        val fileDir = Environment.getExternalStorageDirectory().toString() + "/hxb_download/"
        // Each call handles only the first element; both callbacks remove it and recurse, so
        // downloads run one after another and the chain stops when the list is empty.
        if (list.size > 0) {
            val code = list[0]
            // This is the expected path of the download, taken from the URL's file name, so a
            // half-written file can be deleted on error.
            val temp = File(fileDir + PathUtils.getFileName(code.wxAppPlatformUrl))
            cn.aigestudio.downloader.bizs.DLManager.getInstance(this)
                    .dlStart(code.wxAppPlatformUrl, fileDir, object : cn.aigestudio.downloader.interfaces.SimpleDListener() {

                        // On failure the partly written file is deleted, the failed code is
                        // skipped and the remaining codes in the list are still downloaded.
                        override fun onError(status: Int, message: String) {
                            super.onError(status, message)
                            temp.delete()
                            list.remove(code)
                            downloadCodes(list)
                            // The 800 ms cleanup is scheduled only when this error removed the
                            // last entry.
                            if (list.size == 0) {
                                handler.postDelayed({ deleteOldFiles() }, 800)
                            }
                        }

                        override fun onFinish(file: File) {
                            super.onFinish(file)
                            try {
                                // The raw file is scanned, then decorated, and only then removed
                                // from the list so the next download can start.
                                scanFile(file)
                                saveTableCodeImage(code, file)
                                list.remove(code)
                                downloadCodes(list)
                                if (list.size == 0) {
                                    handler.postDelayed({ deleteOldFiles() }, 800)
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }
                    })
        }
    }

    /**
     * 保存二维码图片
     */
    private fun saveTableCodeImage(wxAppPlatformCode: QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode, codeFile: File) {
        val tableName = wxAppPlatformCode.tableName
        // With no table name or no color, nothing is drawn, but the raw file is still scanned and
        // the chain moves on.
        if (tableName.isNullOrEmpty() || color.isNullOrEmpty()) {
            return
        }
        val qrCodeBitmap = BitmapUtils.decodeFileScaled(codeFile.path,
                QrSizes.getHalfSize().toInt(), QrSizes.getHalfWidth().toInt(), false)
        val themeColor = when (color) {
            "0" -> ThemeColor.YELLOW
            "1" -> ThemeColor.GREEN
            "2" -> ThemeColor.BLUE
            else -> ThemeColor.RED
        }
        // drawTableCode works from a circular copy, so the decoded bitmap can be recycled right
        // away.
        val tableCodeBitmap = drawTableCode(qrCodeBitmap, tableName, themeColor)
        qrCodeBitmap.recycle()
        try {
            // If external storage is not mounted, the exception is caught below and no image is
            // saved.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                throw Exception("创建文件失败!")
            }
            val fileDir = Environment.getExternalStorageDirectory().toString() + "/hxb_new_download/"
            val tempTableCodeFile = File(fileDir, tableName + ".png")
            // Rejects table names whose canonical path leaves hxb_new_download; for example,
            // "../x" resolves to the storage root and is skipped.
            if (!isInsideDir(File(fileDir), tempTableCodeFile)) {
                throw Exception("创建文件失败!")
            }
            val tempFileDir = Environment.getExternalStorageDirectory().toString() + "/hxb_new_download"
            if (!File(tempFileDir).exists()) {
                // mkdir creates only this one level, which is enough because the storage root
                // already exists.
                File(tempFileDir).mkdir()
            }
            BitmapUtils.saveBitmap(tableCodeBitmap, tempTableCodeFile, 100, false)

            try {
                // Scanning the new PNG lets media apps list it.
                MediaScannerConnection.scanFile(this,
                        arrayOf(tempTableCodeFile!!.absolutePath),
                        arrayOf("image/jpg"),
                        ScanCompleteListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getHandler(): Handler {
        return handler
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from leaving the foreground is only printed.
            stopForeground(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 扫描图片
     */
    private fun scanFile(filePath: File) {
        // Also called on already deleted files by deleteOldFiles, so the media store learns the
        // file is gone.
        MediaScannerConnection.scanFile(this,
                arrayOf(filePath!!.absolutePath),
                arrayOf("image/png"),
                ShareScanCompleteListener)
    }

    /**
     * Only completes; ticks and errors get EmptyObserver's handling.
     */
    class IntervalObserver : EmptyObserver<Long>() {
        override fun onComplete() {
            super.onComplete()
        }
    }

    private object ShareScanCompleteListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {
            // The started thread runs only the base Thread.run.
            val thread = ShareScanCompleteThread()
            thread.start()
        }

        class ShareScanCompleteThread : Thread() {
            override fun run() {
                super.run()
            }
        }
    }

    private object ScanCompleteListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {
            // Same as the other listener: the thread does nothing beyond the base run.
            val thread = ScanCompleteThread()
            thread.start()
        }

        class ScanCompleteThread : Thread() {
            override fun run() {
                super.run()

            }

        }
    }

    /**
     * 删除旧文件
     */
    private fun deleteOldFiles() {
        val oldFileDir = Environment.getExternalStorageDirectory().toString() + "/hxb_download/"
        // Every name found in hxb_download is deleted, not only the files from this run.
        val fileNames = FileUtils.getFileNames(oldFileDir)
        for (i in fileNames) {
            val toDelFile = File(oldFileDir + i!!)
            if (toDelFile.exists()) {
                toDelFile.delete()
                scanFile(toDelFile)
            }
        }
    }

    /* 绘制二维码图片 */
    private fun drawTableCode(qrCodeBitmap: Bitmap, text: String, themeColor: ThemeColor): Bitmap {
        // RGB_565 has no alpha channel, so the canvas is filled white first to give a defined
        // background.
        val outputBitmap = Bitmap.createBitmap(QrSizes.getOutputWidth().toInt(), QrSizes.getEnlargedSize().toInt(), Bitmap.Config.RGB_565)
        val canvas = Canvas(outputBitmap)
        val mPaint = Paint()
        //绘制背景色
        canvas.drawColor(Color.WHITE)
        //绘制顶部色块
        mPaint.isAntiAlias = true
        val bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.color = Color.parseColor(themeColor.getHexCode())
        // The colored header runs from the top edge down to largeSize.
        canvas.drawRect(0f, 0f, QrSizes.getFullWidth().toFloat(), QrSizes.getLargeSize().toFloat(), bgPaint)
        var mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.color = Color.WHITE
        mTextPaint.isFakeBoldText = true
        mTextPaint.textSize = QrSizes.getLargeScale().toFloat()
        val tip1TextWidth = mTextPaint.measureText("请扫码点餐").toInt()
        // x = (outputWidth − textWidth) / 2 centers the text; for example, a 600 px width and a
        // 200 px text give x = 200. Adding the ascent puts the glyph tops at fifteenthWidth.
        canvas.drawText("请扫码点餐",
                ((QrSizes.getOutputWidth() - tip1TextWidth) / 2).toFloat(),
                QrSizes.getFifteenthWidth() + getAscent(mTextPaint),
                mTextPaint)
        //绘制二维码
        val circleQrCodeBitmap = toCircleBitmap(qrCodeBitmap)
        // The circle's top sits smallSize plus halfWidth above largeSize, the header's bottom
        // edge.
        canvas.drawBitmap(circleQrCodeBitmap,
                ((QrSizes.getOutputWidth() - circleQrCodeBitmap.width) / 2).toFloat(),
                (QrSizes.getLargeSize() - QrSizes.getSmallSize() - QrSizes.getHalfWidth()).toFloat(),
                mPaint)
        circleQrCodeBitmap.recycle()

        //绘制二维码下方提示文字
        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.color = Color.BLACK
        mTextPaint.textSize = QrSizes.getSmallScale().toFloat()
        val textWidth = mTextPaint.measureText(text).toInt()
        // The table name's glyph tops sit smallestSize below the header.
        canvas.drawText(text,
                ((QrSizes.getOutputWidth() - textWidth) / 2).toFloat(),
                QrSizes.getLargeSize() + QrSizes.getSmallestSize() + getAscent(mTextPaint),
                mTextPaint)
        //绘制底部提示图片
        val side4Bitmap = BitmapUtils.decodeResourceScaled(this, R.mipmap.pay_type, QrSizes.getMediumSize().toInt(), QrSizes.getSmallerSize().toInt(), true)
        // The footer image's bottom edge ends tinySize above the bottom of the output.
        canvas.drawBitmap(side4Bitmap,
                ((QrSizes.getOutputWidth() - side4Bitmap.width) / 2).toFloat(),
                (QrSizes.getEnlargedSize() - QrSizes.getTinySize() - QrSizes.getSmallerSize()).toFloat(),
                mPaint)
        side4Bitmap.recycle()

        return outputBitmap

    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        // The added separator stops a sibling folder such as "hxb_new_download2" from passing the
        // prefix check.
        val basePath = dir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    private fun getAscent(paint: Paint): Float {
        val fm = paint.fontMetrics
        // fontMetrics.top is negative, so negating it gives the height from the baseline to the
        // tallest glyph top.
        return -fm.top
    }

    private fun toCircleBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        // The crop square uses the shorter side; for example, a 300×200 bitmap gives a size of
        // 200.
        val size = if (bitmap.width > bitmap.height) bitmap.height else bitmap.width
        val circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBitmap)
        val paint = Paint()
        val rect = RectF(0f, 0f, circleBitmap.width.toFloat(), circleBitmap.height.toFloat())
        paint.isAntiAlias = true
        // A rounded rect whose corner radius is half its side is a full circle, and it serves as
        // the mask.
        canvas.drawRoundRect(rect, (size / 2).toFloat(), (size / 2).toFloat(), paint)
        // SRC_IN keeps bitmap pixels only where the circle was drawn, so the corners stay
        // transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Negative offsets center the crop; for 300×200 the x offset is −(300−200)/2 = −50 and the
        // y offset is 0.
        canvas.drawBitmap(bitmap, (-(width - size) / 2).toFloat(), (-(bitmap.height - size) / 2).toFloat(), paint)
        return circleBitmap
    }
}
