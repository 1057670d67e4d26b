/*
 * Receives a trade list result paired with a boolean flag.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.NewTradeListRes

interface TradeListView : BaseView {
    fun showTradeList(result: Pair<NewTradeListRes, Boolean>)
}
