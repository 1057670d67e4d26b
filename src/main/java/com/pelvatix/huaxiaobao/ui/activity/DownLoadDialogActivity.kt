/*
 * Shows a non-cancelable horizontal progress dialog, downloads the file at the routed URL with
 * OkHttp, and hands the saved file to the package installer. onCreate opens the dialog and starts
 * downloadFile. The enqueue callback runs on an OkHttp worker thread, so each dialog update, toast
 * and finish is posted back with runOnUiThread. The response body is streamed to a file named
 * after the last URL path segment, in app-private storage on Android N and later or the public
 * Downloads folder before that. installApk then opens the file through a FileProvider or file URI,
 * and onActivityResult ends the whole process unless the installer was cancelled.
 */
package com.pelvatix.huaxiaobao.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.FileProvider
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseDialogActivity
import com.pelvatix.huaxiaobao.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.JvmField

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * @description  下载对话框
 */
@Route(path = "/hualalapay_app/version_download_dialog")
class DownLoadDialogActivity : BaseDialogActivity() {

    /**
     * Set from the "downLoad" extra; when it is null or empty, onCreate shows the dialog but
     * starts no download.
     */
    @JvmField
    @Autowired(name = "downLoad")
    var downloadUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val progressDialog = ProgressDialog(this)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // A max of 100 matches the percentage computed for each chunk in downloadFile.
        progressDialog.setMax(100)
        progressDialog.setTitle(R.string.tv_downloading)
        // Because the dialog cannot be cancelled, it closes only through the dismiss calls in the
        // download paths.
        progressDialog.setCancelable(false)
        progressDialog.show()
        downloadUrl?.let {
            if (!it.isNullOrEmpty()) {
                downloadFile(it, progressDialog)
            }
        }
    }

    private fun downloadFile(url: String, progressDialog: ProgressDialog) {
        // Keeps everything after the last slash, e.g. "a/b/v2.apk" gives "v2.apk"; a URL ending in
        // a slash gives an empty name.
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        val client = OkHttpClient()
        // Catches errors thrown while building the request, such as a malformed URL, before any
        // network call is made.
        try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).enqueue(object : Callback {
                // A network failure closes the dialog and the activity without showing a toast.
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    runOnUiThread {
                        progressDialog.dismiss()
                        finish()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.isSuccessful) {
                            val total = response.body()?.contentLength()
                            var sum: Long = 0
                            val bytes = ByteArray(1024 * 4)
                            val inputStream = response.body()?.byteStream()
                            val downloadsDir: File
                            // From N on, files go under filesDir/downloads, which installApk
                            // shares through FileProvider; mkdir does nothing when the folder
                            // already exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                downloadsDir = File(filesDir, "downloads")
                                downloadsDir.mkdir()
                            } else {
                                downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            }
                            val file = File(downloadsDir, fileName)
                            // Any earlier file with the same name is removed and recreated empty
                            // before writing.
                            if (file.exists()) {
                                file.delete()
                            }
                            file.createNewFile()

                            val fileOutputStream = FileOutputStream(file)
                            // Reads 4 KB chunks until read returns -1 at the end of the stream.
                            while (true) {
                                val len = inputStream?.read(bytes)
                                if (len == -1) {
                                    break
                                }
                                fileOutputStream.write(bytes, 0, len!!)
                                sum += len.toLong()
                                // Percent done is bytes so far over the body length, e.g. 8192 of
                                // 32768 bytes gives 25, and it is posted after every chunk.
                                val progress = (sum * 100 / total!!).toInt()
                                runOnUiThread {
                                    progressDialog.progress = progress
                                }
                            }
                            fileOutputStream.flush()
                            fileOutputStream.close()
                            runOnUiThread {
                                // Installation is skipped if the activity is already finishing.
                                if (!isFinishing) {
                                    progressDialog.dismiss()
                                    installApk(file)
                                }
                            }
                        } else {
                                // A status outside 200–299 also closes quietly without saving
                                // anything.
                                runOnUiThread {
                                    progressDialog.dismiss()
                                    finish()
                                }
                        }
                    } catch (e: Exception) {
                        // Any exception while reading or writing shows the download error toast
                        // and closes the activity.
                        e.printStackTrace()
                            runOnUiThread {
                                Toast.makeText(this@DownLoadDialogActivity, R.string.tv_download_exception, Toast.LENGTH_SHORT).show()
                                if (!isFinishing) {
                                    progressDialog.dismiss()
                                }
                                finish()
                            }
                    }
                }
            })
        } catch (e: Exception) {
            // Request-building failures show the same error toast and close the dialog and the
            // activity.
            runOnUiThread {
                Toast.makeText(this@DownLoadDialogActivity, R.string.tv_download_exception, Toast.LENGTH_SHORT).show()
                progressDialog.dismiss()
                finish()
            }
        }
    }

    private fun installApk(apkfile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        val fileUri: Uri
        // From N on, a content URI from the FileProvider authority is used along with a read
        // grant; earlier versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.pelvatix.huaxiaobao.fileprovider", apkfile)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
        } else {
            fileUri = Uri.fromFile(apkfile)
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivityForResult(intent, 0)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_CANCELED from the installer kills this app's process.
        if (resultCode != Activity.RESULT_CANCELED) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
