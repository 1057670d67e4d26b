/*
 * Declares two POST endpoints that return RxJava Observables wrapping shared response envelopes: a
 * version check that sends a CheckVersionReq as the JSON body, and a settlement query that sends
 * no body.
 */
package com.pelvatix.huaxiaobao.data.api

import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseVersionRespone
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.CheckVersionReq
import com.pelvatix.provider.common.data.NewSettle

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CheckVersionApi {
    /**
     * With no leading slash, Retrofit resolves this path against the full base URL, including any
     * path segment the base URL carries.
     */
    @POST("sskf/client/checkVersionUpdate")
    fun checkVersion(@Body req: CheckVersionReq): Observable<BaseVersionRespone<CheckVersion>>

    /**
     * The leading slash makes Retrofit resolve this against the host root, so any path in the base
     * URL is dropped.
     */
    @POST("/settle/querySettleInfo.svc")
    fun getSettleInfo(): Observable<BaseHXBRespone<NewSettle>>
}
