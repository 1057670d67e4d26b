/*
 * View contract gathering withdraw-related results: balance, fee, tips, settle, notice, a string
 * pair and a card info list. Two of these callbacks also carry a cardNo string.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.BalanceRes
import com.pelvatix.order.data.protocol.response.WithDrawFeeRes
import com.pelvatix.order.data.protocol.response.WithdrawTipsRes
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.WithdrawNoticeNew

interface WithdrawView : BaseView {
    fun showBalance(response: BalanceRes, cardNo: String)

    fun showFee(response: WithDrawFeeRes)

    fun showTips(response: WithdrawTipsRes)

    fun showSettle(response: NewSettle)

    fun showWithdrawNotice(response: WithdrawNoticeNew)

    /**
     * The pair comes with the amount (cardNo) that was asked for.
     */
    fun showPair(pair: Pair<String, String>, cardNo: String)

    /**
     * Card info arrives wrapped in a Triple whose first two members are strings.
     */
    fun showCardInfoList(triple: Triple<String, String, CardInfoListResponse>)
}
