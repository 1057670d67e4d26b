/*
 * Flattens an open account query BaseRespone into a code, message and data Triple for RxJava map.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.order.data.protocol.response.QueryOpenAccountRes

import io.reactivex.functions.Function

class QueryOpenAccountMapper : Function<BaseRespone<QueryOpenAccountRes>, Triple<String, String, QueryOpenAccountRes>> {
    override fun apply(t: BaseRespone<QueryOpenAccountRes>): Triple<String, String, QueryOpenAccountRes> {
        // No branching on code happens here, and callers read it from the Triple's first element.
        return Triple(t.code, t.message, t.data)
    }

    companion object {
        val instance = QueryOpenAccountMapper()
    }
}
