/*
 * Flattens a card info list BaseRespone into a code, message and data Triple for an RxJava map
 * step.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.response.CardInfoListResponse

import io.reactivex.functions.Function

class CardInfoListMapper : Function<BaseRespone<CardInfoListResponse>, Triple<String, String, CardInfoListResponse>> {
    override fun apply(t: BaseRespone<CardInfoListResponse>): Triple<String, String, CardInfoListResponse> {
        // Code is not checked here, so error responses reach the subscriber unchanged.
        return Triple(t.code, t.message, t.data)
    }

    companion object {
        val instance = CardInfoListMapper()
    }
}
