/*
 * Renders a view into a white-backed bitmap with captureView and writes it as a PNG to external
 * storage. saveScreenshot names the file by the current time and puts it in the storage root. It
 * then registers the file with the media store and a scan broadcast. Last, it records the path in
 * PrefsStore under "qrcode_address" as "shopId=path" entries, keeping one entry per shop.
 * saveImageToDownloads writes a named file into a subfolder and starts a media scan, then finishes
 * the activity. On failure it shows a toast and returns instead. Both methods turn on the drawing
 * cache before capturing and destroy it afterwards.
 */
package com.pelvatix.base.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.kotlin.base.util.PrefsStore
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

object ScreenshotUtils {
    /**
     * 保存快照
     *
     * @param view：要进行保存的布局
     */
    fun saveScreenshot(view: View ) {
        // Enabling the drawing cache here is paired with destroyDrawingCache after the gallery
        // step, which runs on both the success and failure paths.
        view.apply {
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            drawingCacheBackgroundColor = Color.WHITE
        }
        val bitmap = captureView(view)
        var file:File?= null
        try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {

                // The name is the current time in milliseconds plus ".png" in the external storage
                // root, so repeated calls normally create separate files.
                file = File(
                        Environment.getExternalStorageDirectory(),
                        Calendar.getInstance().timeInMillis.toString()+".png")
                val fos = FileOutputStream(file)
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
                fos.close()
            } else {
                // Storage that is not mounted is routed into the same catch as a write error.
                throw Exception("创建文件失败!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            file = null
        }
        // 其次把文件插入到系统图库
        file?.apply {
            try {
                // Registers the image twice, through insertImage and through a scan broadcast; if
                // either throws, the error is only logged.
                MediaStore.Images.Media.insertImage(view.context.contentResolver,
                        absolutePath, name, null)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(file)
                view.context.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view.destroyDrawingCache()

        /*缓存二维码*/
        val imgPath = file?.absolutePath
        // file is null if creating or writing the file failed, so no path is recorded then.
        if(!imgPath.isNullOrEmpty()){
            // The stored value holds "shopId=path" entries, and each shop keeps only its most
            // recent path.
            var imgAddress = PrefsStore.getString("qrcode_address");
            var shopId = PrefsStore.getString("shopId")
            if(imgAddress.isNullOrEmpty()){
                // When nothing is stored yet, the list starts with this single entry.
                imgAddress = "$shopId=$imgPath"
                var arrayList = arrayListOf(imgAddress)
                var resultString = StringListUtil.instance.joinWithComma(arrayList)
                PrefsStore.saveString("qrcode_address",resultString!!)
            }else{
                var arrayList = StringListUtil.instance.splitByComma(imgAddress) as ArrayList<String>
                var iter = arrayList.iterator()
                while (iter.hasNext()){
                    // Example: stored entries ["7=/a.png", "8=/b.png"], shopId "7" and new path
                    // "/c.png" give ["8=/b.png", "7=/c.png"]. The old entry for shop 7 is removed
                    // and the new one is appended at the end.
                    var key = iter.next().split("=")
                    if(shopId == key[0]){
                        iter.remove()
                    }
                }
                arrayList.add("$shopId=$imgPath")
                var resultString = StringListUtil.instance.joinWithComma(arrayList)
                PrefsStore.saveString("qrcode_address",resultString!!)
            }
        }
    }

    /**
     *  获取指定Activity的截屏，保存到sdcard下，保存在创建的文件夹
     * @param view
     */
    fun saveImageToDownloads(view: View, fileName:String?, activity: Activity) {
        // A null fileName yields "null.png", because Kotlin string concatenation turns null into
        // "null".
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.drawingCacheBackgroundColor = Color.WHITE
        val bitmap = captureView(view)
        var file:File?= null
        try {
            // Without mounted external storage nothing is written and the method returns after
            // telling the user.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // Only the File object is built here; nothing touches the disk until the directory
                // exists and the stream opens below.
                val pathnew = Environment.getExternalStorageDirectory().toString()  + "/hxb_new_download/"
                file = File(
                        pathnew,
                        fileName+".png")
                val path = Environment.getExternalStorageDirectory().toString()  + "/hxb_new_download"
                val appDir = File(path)
                if (!appDir.exists()) {
                    // mkdir creates only this one folder level under the storage root.
                    appDir.mkdir()
                }
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
                fos.close()
            } else {
                throw Exception("创建文件失败!")
            }
        } catch (e: Exception) {
            // The return below skips the cleanup after the scan, so the cache is destroyed here,
            // and the activity stays open.
            e.printStackTrace()
            view.destroyDrawingCache()
            Toast.makeText(activity, com.pelvatix.base.R.string.tv_download_picture_fail, Toast.LENGTH_SHORT).show()
            return
        }
        // 其次把文件插入到系统图库
        try {
            // scanFile runs asynchronously, so the activity may already be finishing when the scan
            // completes.
            MediaScannerConnection.scanFile(activity, arrayOf(file?.absolutePath), // 文件路径集
                    arrayOf("image/jpg"), // 多个文件对应的MIME类型
                    MediaScannerConnection.OnScanCompletedListener { _, _ ->
                        object : Thread() {
                            override fun run() {
                                super.run()
                            }
                        }.start()
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        view.destroyDrawingCache()
        // The activity is finished only after the image was saved.
        activity.finish()
    }

    /**
     * Draws the view at its current size onto a white ARGB_8888 bitmap, so unpainted areas come
     * out white instead of transparent. A view with zero width or height makes createBitmap throw.
     */
    fun captureView(v: View): Bitmap {
        val w = v.width
        val h = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        /*
		 * 如果不设置canvas画布为白色，则生成透明
		 */
        c.drawColor(Color.WHITE)

        // Resets the view's bounds to start at 0,0 with the same size, so drawing begins at the
        // bitmap's origin.
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }
}
