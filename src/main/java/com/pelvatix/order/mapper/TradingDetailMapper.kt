/*
 * Turns a trading detail BaseRespone into its data paired with hasMore and drops code and message.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.order.data.protocol.response.TradingDetailNew

import io.reactivex.functions.Function

class TradingDetailMapper : Function<BaseRespone<TradingDetailNew>, Pair<TradingDetailNew, Boolean>> {
    override fun apply(t: BaseRespone<TradingDetailNew>): Pair<TradingDetailNew, Boolean> {
        // The hasMore flag is copied as received, so the next page request depends on it.
        return Pair(t.data, t.hasMore)
    }

    companion object {
        val instance = TradingDetailMapper()
    }
}
