/*
 * Sends a JSON string by POST on OkHttp's worker threads and reports the outcome through Callback.
 * All instances share one OkHttpClient. Callbacks run on OkHttp's dispatcher thread, not the main
 * thread.
 */
package com.pelvatix.base.utils

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * 简单的异步JSON POST请求
 */
class HttpClient {

    interface Callback {
        fun onResult(result: String)

        fun onError(code: String, message: String)
    }

    fun post(url: String, json: String, callback: Callback) {
        val request = Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure reports code "-1", which no HTTP status uses.
                callback.onError("-1", e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body becomes "", so a 404 with body "x" calls onError("404", "x").
                val body = response.body()?.string() ?: ""
                if (response.isSuccessful) callback.onResult(body) else callback.onError(response.code().toString(), body)
            }
        })
    }

    companion object {
        private val client = OkHttpClient()
    }
}
