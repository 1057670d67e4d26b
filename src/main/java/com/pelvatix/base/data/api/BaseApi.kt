/*
 * Retrofit interface for the area query, posting the request body and emitting the parsed
 * AreaModel as an Observable.
 */
package com.pelvatix.base.data.api

import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface BaseApi {

    @POST("/queryArea")
    fun queryArea(@Body req: QueryAreaReq): Observable<AreaModel>



}
