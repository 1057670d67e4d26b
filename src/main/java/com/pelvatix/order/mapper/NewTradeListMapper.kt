/*
 * Turns a trade list BaseRespone into its data paired with hasMore and drops code and message.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.order.data.protocol.response.NewTradeListRes

import io.reactivex.functions.Function

class NewTradeListMapper : Function<BaseRespone<NewTradeListRes>, Pair<NewTradeListRes, Boolean>> {
    override fun apply(t: BaseRespone<NewTradeListRes>): Pair<NewTradeListRes, Boolean> {
        return Pair(t.data, t.hasMore)
    }

    companion object {
        /**
         * Holds no state, so this one shared instance is reused by every caller.
         */
        val instance = NewTradeListMapper()
    }
}
