/*
 * Fills the money text view of a trading detail card from one TradingDetailInfo. The amount is
 * parsed from accountMoney, with zero as the fallback. transType chooses the sign template: 200
 * through 299 is negative, anything else is positive. The size of the amount chooses the
 * formatter, with 1 as the cutoff between formatTwoDecimals and formatMoney.
 */
package com.pelvatix.order.ui.paylist

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.TradingDetailNew
import java.math.BigDecimal

/**
 * 交易明细金额卡片
 */
class TradingTitleCard(private val tradingDetail: TradingDetailNew.TradingDetailInfo) : CardProvider<TradingTitleCard>() {
    override fun render(view: View, card: Card) {
        super.render(view, card)
        // The amount stays zero unless accountMoney holds text.
        var money: BigDecimal = BigDecimal("0")
        if (!tradingDetail.accountMoney.isNullOrEmpty()) {
            // Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
            money = BigDecimal(tradingDetail.accountMoney!!)
        }
        // A null transType skips all text updates.
        tradingDetail.transType?.let {
            // For example, transType 210 gives the negative template and 150 gives the positive
            // one.
            if (200 <= it && 299 >= it) {
                // For example, 1 gives formatTwoDecimals and 0.5 gives formatMoney.
                if (money >= BigDecimal("1")) {
                    view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_negative), CommonUtils.formatTwoDecimals(money.toString()))
                } else {
                    view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_negative), CommonUtils.formatMoney(money.toString()))
                }
            } else {
                view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_positive), money)
                if (money >= BigDecimal("1")) {
                    view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_positive), CommonUtils.formatTwoDecimals(money.toString()))
                } else {
                    view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_positive), CommonUtils.formatMoney(money.toString()))
                }
            }
        }
    }
}
