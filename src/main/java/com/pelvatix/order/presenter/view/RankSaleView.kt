/*
 * View contract whose single callback receives a RankSaleFoodResponse to display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.RankSaleFoodResponse

interface RankSaleView : BaseView {
    fun showRankSaleFoods(response: RankSaleFoodResponse)
}
