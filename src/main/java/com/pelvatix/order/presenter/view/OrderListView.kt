/*
 * A single callback for a view that shows an order list query result.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse

interface OrderListView : BaseView {
    fun showOrderList(response: QueryOrderListResponse)
}
