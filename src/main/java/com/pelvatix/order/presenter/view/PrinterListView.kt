/*
 * A single callback for shop printer lists, the same response type that OrderDetailView and
 * PrinterView2 receive.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse

interface PrinterListView : BaseView {
    fun showPrinterList(response: ShopPrinterListResponse)
}
