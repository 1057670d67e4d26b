/*
 * Renders one refund line. It shows or hides the key label by visibleMode, writes the refund
 * amount, and makes the right-hand text open the account-detail route. That route receives the pay
 * record, the refund's order key and the order info. When accountDetailFlag is non-empty, the host
 * activity is finished right after navigating.
 */
package com.pelvatix.order.ui.paylist

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.order.data.protocol.response.NewTradeListRes

/**
 * 退款信息
 */
class RefundInfoCard(private val orderInfo: NewTradeListRes.PayOrderInfoList?,
                     private val visibleMode: Int,
                     val refundInfo: NewPayTerminal.PayInfo.RefundInfo,
                     val payTerminal: NewPayTerminal.PayInfo,
                     val accountDetailFlag: String?,
                     val activity: Activity?)
    : CardProvider<RefundInfoCard>() {

    private var currentOrderInfo: NewTradeListRes.PayOrderInfoList? = null

    init {
        currentOrderInfo = orderInfo
    }

    override fun render(view: View, card: Card) {

        view.let {
            // Mode 0 shows the label. Any other value uses INVISIBLE, which keeps the label's
            // layout space so the value columns do not shift.
            if (visibleMode == 0) {
                it.findViewById<TextView>(R.id.mItemKeyTv).visibility = View.VISIBLE
            } else {
                it.findViewById<TextView>(R.id.mItemKeyTv).visibility = View.INVISIBLE
            }
            //退款金额
            it.findViewById<TextView>(R.id.mItemLeftValueTv).text = "" + refundInfo.refundAmount + ""

            //跳转账单详情
            it.findViewById<TextView>(R.id.mItemRightValueTv).setOnClickListener {
                // The extras carry the pay record, the refund's order key and the order info
                // captured in init. Fixed string values are also sent under the flag and
                // account_detail_flag keys.
                ARouter.getInstance().build("/hualalapay_order/accout_detail")
                        .withSerializable("PayTerminal", payTerminal)
                        .withString("refundInfo", refundInfo.refundOrderKey)
                        .withSerializable("pay_order_info", currentOrderInfo)
                        .withString("flag", "flag")
                        .withString("account_detail_flag", "accountDetailFlag")
                        .navigation()
                // finish runs after navigation() has been called, so the detail page is requested
                // before the current activity closes. With a null activity, nothing is finished.
                if (!accountDetailFlag.isNullOrEmpty()) activity?.finish()
            }
        }

    }

}
