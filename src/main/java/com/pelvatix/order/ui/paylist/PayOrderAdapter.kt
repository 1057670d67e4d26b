/*
 * Binds one payment-order row: convert fills a row view with a pay-method icon, a refund tag, the
 * seller name, an order time and a signed, coloured amount. The selectType given to the
 * constructor is turned into one isTrade flag per bind, and that flag steers both the icon block
 * and the amount block. Both blocks branch the same way on whether refundStatus contains "NO", so
 * the icon and the amount always follow the same path for a given row.
 */
package com.pelvatix.order.ui.paylist

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.ui.adapter.CommonAdapter
import com.pelvatix.base.ui.adapter.ViewHolder
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import java.math.BigDecimal

/**
 * selectType is kept as a property because convert reads it on every bind, while the list and
 * layout id are passed straight to CommonAdapter.
 */
class PayOrderAdapter(mContext: Context, datas: MutableList<NewTradeListRes.PayOrderInfoList>,
                      layoutId: Int, private val selectType: String?) :
        CommonAdapter<NewTradeListRes.PayOrderInfoList>(mContext, datas, layoutId) {


    /**
     * Runs once per bound row. Views are looked up with findViewById on each call rather than
     * cached. Every path sets the icon, the mRefundTv visibility, both texts and the amount
     * colour, so nothing from an earlier bind of the same convertView is left showing.
     */
    override fun convert(holder: ViewHolder, orderInfo: NewTradeListRes.PayOrderInfoList) {
        // Trade view unless only the refund type ("1") is selected
        val isTrade = if (selectType == null) {
            // With no selectType the row is always drawn as a trade.
            true
        } else {
            // These are substring checks, not equality. "0,1" contains "0" and gives true, and "1"
            // gives false. "2" or an empty string contains neither and also gives true.
            if (selectType.contains("0")) true
            else !selectType.contains("1")
        }
        // If either payWayType or refundStatus is null or empty, the generic pay-method icon
        // shows and mRefundTv is hidden.
        if (!orderInfo.payWayType.isNullOrEmpty() && !orderInfo.refundStatus.isNullOrEmpty()) {
            // Branches are tried in order, ignoring case, and the first substring match wins.
            // "weixin_h5" picks the WEIXIN icon, and a value naming both WEIXIN and ALIPAY never
            // reaches the ALIPAY branch.
            when {
                orderInfo.payWayType!!.contains("WEIXIN", true) -> {
                    // Any refundStatus without "NO" in any case takes the refund path. "UNKNOWN"
                    // contains "NO", so it takes the other path.
                    if (!orderInfo.refundStatus!!.contains("NO", true)) {
                        // In the trade view the pay-method icon stays and mRefundTv is shown. In
                        // the refund view the icon becomes home_refund and the tag is hidden.
                        if (isTrade) {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_weixin)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.VISIBLE
                        } else {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_refund)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                        }
                    } else {
                        // When refundStatus contains "NO", the pay-method icon shows with no tag,
                        // whatever isTrade is.
                        holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_weixin)
                        holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                    }
                }
                orderInfo.payWayType!!.contains("ALIPAY", true) -> {
                    if (!orderInfo.refundStatus!!.contains("NO", true)) {
                        if (isTrade) {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_alipay)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.VISIBLE
                        } else {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_refund)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                        }
                    } else {
                        holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_alipay)
                        holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                    }
                }
                // BANKCARD maps to the quickpay icon under the same refund and isTrade rules.
                orderInfo.payWayType!!.contains("BANKCARD", true) -> {
                    if (!orderInfo.refundStatus!!.contains("NO", true)) {
                        if (isTrade) {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_quickpay)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.VISIBLE
                        } else {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_refund)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                        }
                    } else {
                        holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_quickpay)
                        holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                    }
                }
                // UNION, CMBCHINA and CCBCHINA all share the unionpay icon.
                orderInfo.payWayType!!.contains("UNION", true)
                        || orderInfo.payWayType!!.contains("CMBCHINA", true)
                        || orderInfo.payWayType!!.contains("CCBCHINA", true) -> {
                    if (!orderInfo.refundStatus!!.contains("NO", true)) {
                        if (isTrade) {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_unionpay)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.VISIBLE
                        } else {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_refund)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                        }

                    } else {
                        holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_unionpay)
                        holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                    }
                }
                else -> {
                    // Any other payWayType, such as "CASH", gets the generic icon but still
                    // follows the same refund and isTrade rules.
                    if (!orderInfo.refundStatus!!.contains("NO", true)) {
                        if (isTrade) {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_pay_method_other)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.VISIBLE
                        } else {
                            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_refund)
                            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                        }
                    } else {
                        holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_pay_method_other)
                        holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
                    }
                }
            }
        } else {
            holder.convertView.findViewById<ImageView>(R.id.mImageView).setImageResource(R.drawable.home_pay_method_other)
            holder.convertView.findViewById<TextView>(R.id.mRefundTv).visibility = View.GONE
        }
        // sellerName is set as it is, and a null value leaves the TextView empty.
        holder.convertView.findViewById<TextView>(R.id.mStoreNameTv).text = orderInfo.sellerName
        // Nothing here checks orderTime. It goes to parseDateToMillis, and that result goes to
        // formatRelativeMillis.
        holder.convertView.findViewById<TextView>(R.id.mDataTv).text = CommonUtils.formatRelativeMillis(CommonUtils.parseDateToMillis(orderInfo.orderTime))
        // The amount text and its colour are set from refundStatus when it is non-empty. Otherwise
        // mMoneyTv is cleared and shown in the default colour.
        if (!orderInfo.refundStatus.isNullOrEmpty()) {
            // This is the same "NO" test as in the icon block, so the amount path matches the icon
            // path.
            if (!orderInfo.refundStatus!!.contains("NO", true)) {
                if (isTrade) {
                    // mContext here is the member inherited from CommonAdapter. The constructor
                    // parameter of that name is not a property and is out of scope inside convert.
                    holder.convertView.findViewById<TextView>(R.id.mMoneyTv).setTextColor(mContext.resources.getColor(R.color.color_333333))
                    if (orderInfo.orderTotal.isNullOrEmpty()) {
                        // With orderTotal empty, this compares two constants: 0 is below 1, so the
                        // formatMoney branch runs and receives the null or empty orderTotal.
                        if (BigDecimal("0").compareTo(BigDecimal("1")) >= 0) {
                            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                    String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatTwoDecimals(orderInfo.orderTotal))
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                    String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatMoney(orderInfo.orderTotal))
                        }
                    } else {
                        // Amounts of 1 or more go through formatTwoDecimals and smaller ones
                        // through formatMoney, so "12.5" takes the first branch and "0.80" the
                        // second. BigDecimal throws NumberFormatException on text such as "12,50"
                        // or " 5", and nothing here catches it.
                        if (BigDecimal(orderInfo.orderTotal).compareTo(BigDecimal("1")) >= 0) {
                            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                    String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatTwoDecimals(orderInfo.orderTotal))
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                    String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatMoney(orderInfo.orderTotal))
                        }
                    }
                } else {
                    // In the refund view the amount uses refundTotal rather than orderTotal, with
                    // the red colour and the negative-income template.
                    holder.convertView.findViewById<TextView>(R.id.mMoneyTv).setTextColor(mContext.resources.getColor(R.color.color_f54646))
                    if (orderInfo.refundTotal.isNullOrEmpty()) {
                        // The constants compare as 0 below 1, so the formatMoney branch runs with
                        // the null or empty refundTotal.
                        if (BigDecimal("0").compareTo(BigDecimal("1")) >= 0) {
                            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                    String.format(mContext.getString(R.string.tv_negative_income), CommonUtils.formatTwoDecimals(orderInfo.refundTotal))
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                    String.format(mContext.getString(R.string.tv_negative_income), CommonUtils.formatMoney(orderInfo.refundTotal))
                        }
                    } else {
                        // This applies the same split at 1 to refundTotal: "3" goes through
                        // formatTwoDecimals and "0.5" through formatMoney.
                        if (BigDecimal(orderInfo.refundTotal).compareTo(BigDecimal("1")) >= 0) {
                            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                    String.format(mContext.getString(R.string.tv_negative_income), CommonUtils.formatTwoDecimals(orderInfo.refundTotal))
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                    String.format(mContext.getString(R.string.tv_negative_income), CommonUtils.formatMoney(orderInfo.refundTotal))
                        }

                    }
                }
            } else {
                // On the "NO" path the row always gets the default colour and the positive
                // template, regardless of isTrade.
                holder.convertView.findViewById<TextView>(R.id.mMoneyTv).setTextColor(mContext.resources.getColor(R.color.color_333333))
                if (!orderInfo.orderTotal.isNullOrEmpty()) {
                    if (BigDecimal(orderInfo.orderTotal).compareTo(BigDecimal("1")) >= 0) {
                        holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatTwoDecimals(BigDecimal(orderInfo.orderTotal).toString()))
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatMoney(BigDecimal(orderInfo.orderTotal).toString()))
                    }
                } else {
                    // The constants compare as 0 below 1, so formatMoney runs with the null or
                    // empty orderTotal.
                    if (BigDecimal("0").compareTo(BigDecimal("1")) >= 0) {
                        holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatTwoDecimals(orderInfo.orderTotal))
                    } else {
                        holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text =
                                String.format(mContext.getString(R.string.tv_positive_income), CommonUtils.formatMoney(orderInfo.orderTotal))
                    }
                }
            }
        } else {
            // With an empty refundStatus neither total is shown, even when orderTotal holds a
            // value.
            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).setTextColor(mContext.resources.getColor(R.color.color_333333))
            holder.convertView.findViewById<TextView>(R.id.mMoneyTv).text = ""
        }
    }
}
