/*
 * Renders a summary card showing a time description together with the trade list's pay total and
 * refund total. Each total is parsed as a BigDecimal and counts as 0 when missing or empty. It is
 * formatted with formatTwoDecimals when it is at least 1, and with formatMoney otherwise.
 */
package com.pelvatix.order.ui.paylist

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import java.math.BigDecimal

/**
 * 交易汇总
 */
class TradeSummaryCard(private val tradeListRes: NewTradeListRes, private val timeDescribe: String) : CardProvider<TradeSummaryCard>() {

    override fun render(view: View, card: Card) {
        view.findViewById<TextView>(R.id.mAccoutDatentervalITv).text = timeDescribe
        tradeListRes?.let {
            // Only null and empty fall back to "0". Any other non-numeric text makes the
            // BigDecimal constructor throw NumberFormatException.
            val amount = it.payAmount.takeUnless { s -> s.isNullOrEmpty() } ?: "0"
            // compareTo ignores scale, so "1.00" counts as equal to 1 and takes the two-decimal
            // branch, while "0.5" goes to formatMoney.
            if (BigDecimal(amount).compareTo(BigDecimal("1")) >= 0) {
                view.findViewById<TextView>(R.id.mTransactionAmountTv).text = CommonUtils.formatTwoDecimals(BigDecimal(amount).toString())

            } else {
                view.findViewById<TextView>(R.id.mTransactionAmountTv).text = CommonUtils.formatMoney(BigDecimal(amount).toString())

            }
            val refundAmount = it.refundAmount.takeUnless { s -> s.isNullOrEmpty() } ?: "0"
            if (BigDecimal(refundAmount).compareTo(BigDecimal("1")) >= 0) {
                // The refund total goes into mTransactionNumberTv, using the same threshold of 1
                // as the pay amount.
                view.findViewById<TextView>(R.id.mTransactionNumberTv).text = CommonUtils.formatTwoDecimals(BigDecimal(refundAmount).toString())

            } else {
                view.findViewById<TextView>(R.id.mTransactionNumberTv).text = CommonUtils.formatMoney(BigDecimal(refundAmount).toString())

            }
        }
    }


}
