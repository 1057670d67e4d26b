/*
 * Sends error reports as a JSON object posted through HttpClient, tagging each with fixed source
 * fields and a device string. Delivery results go to a callback that ignores them, and any failure
 * while building or posting is only printed. The object also holds an email format check.
 */
package com.kotlin.base.util

import android.os.Build

import com.pelvatix.base.utils.HttpClient

import org.json.JSONObject

object ErrorReporter {
    fun reportError(messageCode: String, inputParameters: String, e: Exception) {
        try {
            val obj = JSONObject()
            obj.put("sourceType", "qianbao")
            obj.put("subSourceType", "qianbao-android")
            obj.put("sourceName", "qianbao-android-product")
            // Joins SDK level, model, brand and the stored "version" value with "|". The version
            // part is empty if it was never saved.
            obj.put("os", "android SDK" + Build.VERSION.SDK_INT + "|" + Build.MODEL + "|" + Build.BRAND + "|" + PrefsStore.getString("version"))
            obj.put("messageCode", messageCode)
            obj.put("inputParameters", inputParameters)
            obj.put("exception", "url=$messageCode,Exception=$e")
            obj.put("describe", messageCode)
            HttpClient().post("http://alerts.example/warn/send", obj.toString(), ReportCallback())
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    // the name some presenters report by
    fun report(messageCode: String, inputParameters: String, e: Exception) = reportError(messageCode, inputParameters, e)

    fun isValidEmail(email: String): Boolean {
        val pattern = Regex("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+")
        return pattern.matches(email)
    }

    // The report result is ignored
    private class ReportCallback : HttpClient.Callback {
        override fun onResult(result: String) {
        }

        override fun onError(code: String, message: String) {
        }
    }
}
