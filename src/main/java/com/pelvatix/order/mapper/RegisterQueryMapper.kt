/*
 * Flattens a register query BaseRespone into a code, message and data Triple for an RxJava map
 * step.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.order.data.protocol.response.RegisterQueryResponse

import io.reactivex.functions.Function

class RegisterQueryMapper : Function<BaseRespone<RegisterQueryResponse>, Triple<String, String, RegisterQueryResponse>> {

    override fun apply(t: BaseRespone<RegisterQueryResponse>): Triple<String, String, RegisterQueryResponse> {
        return Triple(t.code, t.message, t.data)
    }

    companion object {
        /**
         * The mapper holds no state, so one instance serves all streams.
         */
        val instance = RegisterQueryMapper()
    }
}
