/*
 * Shows the amount of one settlement flow entry in the card's money text view. accountMoney is
 * parsed into a BigDecimal, or zero when it is null or empty. transType then picks the negative
 * template for 200 to 299 and the positive one otherwise. Amounts of 1 or more go through
 * formatTwoDecimals, smaller ones through formatMoney.
 */
package com.pelvatix.order.ui.paylist

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import java.math.BigDecimal

/**
 * 提现流水
 */
class SettleDetailCard(private val settleDetail: WithdrawTransferListResNew.SettleDetailList) : CardProvider<SettleDetailCard>() {
    override fun render(view: View, card: Card) {
        super.render(view, card)
        settleDetail?.let {
            // Zero is the fallback when accountMoney is null or empty, so blank amounts display as
            // 0.
            var money: BigDecimal = BigDecimal("0")
            if (!it.accountMoney.isNullOrEmpty()) {
                // BigDecimal(String) throws NumberFormatException if accountMoney is non-numeric
                // text.
                money = BigDecimal(it.accountMoney!!)
            }
            // When transType is null, nothing is written and the text view keeps its current text.
            it.transType?.let {
                // The range is inclusive at both ends: 200 and 299 take the negative template,
                // while 300 takes the positive one.
                if (200 <= it && 299 >= it) {
                    // The comparison is by value, so 1.00 takes the formatTwoDecimals branch and
                    // 0.99 takes the formatMoney branch.
                    if (money >= BigDecimal("1")) {
                        view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_negative), CommonUtils.formatTwoDecimals(money.toString()))
                    } else {
                        view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_negative), CommonUtils.formatMoney(money.toString()))
                    }
                } else {
                    view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_positive), money.toString())
                    if (money >= BigDecimal("1")) {
                        view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_positive), CommonUtils.formatTwoDecimals(money.toString()))
                    } else {
                        view.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text = String.format(context.getString(R.string.tv_positive), CommonUtils.formatMoney(money.toString()))
                    }
                }
            }
        }
    }
}
