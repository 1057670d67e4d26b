/*
 * Flattens a settle balance BaseRespone into a code, message and data Triple for an RxJava map
 * step.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.provider.common.data.SettleBalanceRes

import io.reactivex.functions.Function

class SettleBalanceMapper : Function<BaseRespone<SettleBalanceRes>, Triple<String, String, SettleBalanceRes>> {
    override fun apply(t: BaseRespone<SettleBalanceRes>): Triple<String, String, SettleBalanceRes> {
        // Error codes pass through untouched, so the caller decides what to do with them.
        return Triple(t.code, t.message, t.data)
    }

    companion object {
        val instance = SettleBalanceMapper()
    }
}
