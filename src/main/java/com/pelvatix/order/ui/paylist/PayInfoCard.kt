/*
 * Renders a payment-record card, choosing a channel logo and a signed amount text from a
 * NewPayTerminal.PayInfo. render first decides whether the record is a refund, using the source
 * code and type string captured at construction. That flag swaps any channel logo for the refund
 * icon. It also chooses between the refund amount with the negative-income format and the order
 * total with the positive-income format. Amounts of at least 1 are formatted with
 * formatTwoDecimals and smaller ones with formatMoney.
 */
package com.pelvatix.order.ui.paylist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.NewPayTerminal

import java.math.BigDecimal

/**
 * 支付信息
 */
class PayInfoCard(private val payInfo: NewPayTerminal.PayInfo, private val fromSource: Int, private val type: String?)
    : CardProvider<PayInfoCard>() {

    /**
     * Copies of type and fromSource made in init; render reads only these copies.
     */
    private var currentType: String? = null
    private var currentSource: Int

    init {
        currentType = type
        currentSource = fromSource
    }

    override fun render(view: View, card: Card) {
        super.render(view, card)
        view.let {
            if (payInfo != null) {
                //是否退款
                val isRefund = when {
                    // For source 1 a record is a refund only when the type is non-empty and does
                    // not contain "PAY" in any letter case. For example, "REFUND" gives true,
                    // "pay" gives false and null gives false. Source 2 is always a refund, and any
                    // other source never is.
                    currentSource == 1 -> !(currentType.isNullOrEmpty() || (!currentType.isNullOrEmpty() && currentType!!.contains("PAY", true)))
                    currentSource == 2 -> true//退款
                    else -> false
                }

                //支付渠道信息
                payInfo.payWayType?.run {
                    // Channels are matched by case-insensitive substring in this order, so a value
                    // containing both "WEIXIN" and "ALIPAY" gets the WeChat logo. "UNION",
                    // "CMBCHINA" and "CCBCHINA" share the UnionPay logo, and anything else gets
                    // the other-method logo. In every branch a refund shows the refund icon
                    // instead.
                    when {
                        this.contains("WEIXIN", true) -> {
                            if (isRefund) {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                        R.drawable.home_refund
                                )
                            } else {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(R.drawable.home_weixin)
                            }
                        }
                        this.contains("ALIPAY", true) -> {
                            if (isRefund) {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                        R.drawable.home_refund
                                )
                            } else {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(R.drawable.home_alipay)
                            }
                        }
                        this.contains("BANKCARD", true) -> {
                            if (isRefund) {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                        R.drawable.home_refund
                                )
                            } else {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(R.drawable.home_quickpay)
                            }
                        }
                        this.contains("UNION", true)
                                || this.contains("CMBCHINA", true)
                                || this.contains("CCBCHINA", true) -> {
                            if (isRefund) {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                        R.drawable.home_refund
                                )
                            } else {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                        R.drawable.home_unionpay
                                )
                            }
                        }
                        else -> {
                            if (isRefund) {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                        R.drawable.home_refund
                                )
                            } else {
                                it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                        R.drawable.home_pay_method_other
                                )
                            }
                        }
                    }
                } ?: kotlin.run {
                    // Reached when payWayType is null; it makes the same refund-or-other choice as
                    // the unmatched-channel branch.
                    if (isRefund) {
                        it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                R.drawable.home_refund
                        )
                    } else {
                        it.findViewById<ImageView>(R.id.mAccoutDetailLogoIv).setImageResource(
                                R.drawable.home_pay_method_other
                        )
                    }
                }

                //显示订单金额
                if (isRefund) {//退款订单
                    // When the refundInfo list has entries, only the first entry's refundAmount is
                    // shown. If that amount is null or empty, the amount text is left as it was.
                    // When the list is null or empty, the top-level refundAmount is used instead.
                    if (!payInfo.refundInfo.isNullOrEmpty()) {
                        if (payInfo.refundInfo!![0] != null) {
                            //退款订单
                            if (!payInfo.refundInfo!![0].refundAmount.isNullOrEmpty()) {
                                // BigDecimal throws NumberFormatException on a non-numeric string.
                                // For example, "12.5" compares at or above 1 and goes to
                                // formatTwoDecimals, while "0.50" goes to formatMoney.
                                if (BigDecimal(payInfo.refundInfo!![0].refundAmount!!).compareTo(BigDecimal("1")) >= 0) {//不小于1元
                                    it.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text =
                                        String.format(
                                            context.getString(R.string.tv_negative_income),
                                            CommonUtils.formatTwoDecimals(payInfo.refundInfo!![0].refundAmount)
                                        )
                                } else {//小于1元
                                    it.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text =
                                        String.format(
                                            context.getString(R.string.tv_negative_income),
                                            CommonUtils.formatMoney(payInfo.refundInfo!![0].refundAmount)
                                        )
                                }
                            }
                        }
                    } else {
                        //退款订单
                        val refundAmount = if (!payInfo.refundAmount.isNullOrEmpty()) payInfo.refundAmount!! else ""
                        // ifEmpty substitutes "0" only for the comparison. A missing refund amount
                        // therefore takes the below-1 branch, and formatMoney receives the empty
                        // string.
                        if (BigDecimal(refundAmount.ifEmpty { "0" }).compareTo(BigDecimal("1")) >= 0) {//不小于1元
                            it.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text =
                                String.format(
                                    context.getString(R.string.tv_negative_income),
                                    CommonUtils.formatTwoDecimals(refundAmount)
                                )
                        } else {//小于1元
                            it.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text =
                                String.format(
                                    context.getString(R.string.tv_negative_income),
                                    CommonUtils.formatMoney(refundAmount)
                                )
                        }
                    }
                } else {//支付订单

                    // For payments, nothing is written when orderTotal is null or empty, so the
                    // view keeps whatever text it already holds.
                    if (!payInfo.orderTotal.isNullOrEmpty()) {
                        if (BigDecimal(payInfo.orderTotal!!).compareTo(BigDecimal("1")) >= 0) {//不小于1元
                            it.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text =
                                String.format(
                                    context.getString(R.string.tv_positive_income),
                                    CommonUtils.formatTwoDecimals(payInfo.orderTotal.toString())
                                )
                        } else {//小于1元
                            it.findViewById<TextView>(R.id.mAccoutDetailMoneyTv).text =
                                String.format(
                                    context.getString(R.string.tv_positive_income),
                                    CommonUtils.formatMoney(payInfo.orderTotal.toString())
                                )
                        }
                    }
                }
            }
        }
    }

}
