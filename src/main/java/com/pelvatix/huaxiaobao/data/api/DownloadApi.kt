/*
 * Fetches a file, such as an APK, from an absolute URL chosen for each call.
 */
package com.pelvatix.huaxiaobao.data.api

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @GET
    @Streaming
    fun getNewApk(@Url url: String): Observable<ResponseBody>
}
