/*
 * Turns a withdraw and transfer list BaseRespone into its data paired with hasMore for RxJava map.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew

import io.reactivex.functions.Function

class WithdrawTransferListMapper : Function<BaseRespone<WithdrawTransferListResNew>, Pair<WithdrawTransferListResNew, Boolean>> {
    override fun apply(t: BaseRespone<WithdrawTransferListResNew>): Pair<WithdrawTransferListResNew, Boolean> {
        // Code and message are discarded here, so an error response still yields a Pair with
        // whatever data it carries.
        return Pair(t.data, t.hasMore)
    }

    companion object {
        val instance = WithdrawTransferListMapper()
    }
}
