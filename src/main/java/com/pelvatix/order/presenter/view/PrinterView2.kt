/*
 * Receives three printer results (template, status and shop printer list) and one loading flag for
 * all of them, since the interface declares no loading state per request.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.order.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse

interface PrinterView2 : BaseView {
    fun showPrinterTemplate(response: GetPrinterTemplateResponse)

    fun showPrinterStatus(response: QueryPrinterStatusResponse)

    fun showShopPrinterList(response: ShopPrinterListResponse)

    fun setPrinterLoading(loading: Boolean)
}
