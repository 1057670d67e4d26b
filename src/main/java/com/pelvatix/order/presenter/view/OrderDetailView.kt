/*
 * Receives an order detail result, the shop printer list and an order loading flag, so one view
 * can show both order and printer data.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse

interface OrderDetailView : BaseView {
    fun showOrderDetail(response: QueryOrderDetailResponse)

    fun showPrinterList(response: ShopPrinterListResponse)

    fun setOrderLoading(loading: Boolean)
}
