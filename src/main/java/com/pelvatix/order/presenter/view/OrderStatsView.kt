/*
 * View contract for four order statistics results: counts by sub type, counts by subject, an
 * overall order count and chart data. Each arrives through its own callback, and none takes
 * another's result.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.order.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.order.data.protocol.response.CountOrderRes
import com.pelvatix.order.data.protocol.response.OrderChartRes

interface OrderStatsView : BaseView {
    fun showSubTypeCount(response: CountByOrderSubTypeRes)

    fun showSubjectCount(response: CountOrderBySubjectRes)

    fun showOrderCount(response: CountOrderRes)

    fun showOrderChart(response: OrderChartRes)
}
