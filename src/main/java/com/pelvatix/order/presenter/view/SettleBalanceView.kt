/*
 * Receives trading detail and settle balance results, each wrapped with extra values.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.TradingDetailNew
import com.pelvatix.provider.common.data.SettleBalanceRes

interface SettleBalanceView : BaseView {
    fun showTradingDetail(result: Pair<TradingDetailNew, Boolean>)

    /**
     * Only the first string is non-null; the second string and the result itself may both be null.
     */
    fun showSettleBalance(result: Triple<String, String?, SettleBalanceRes?>)
}
