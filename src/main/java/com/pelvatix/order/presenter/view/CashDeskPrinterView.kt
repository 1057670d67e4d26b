/*
 * View contract with one callback that receives a QueryCashDeskPrinterResponse for display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryCashDeskPrinterResponse

interface CashDeskPrinterView : BaseView {
    fun showCashDeskPrinters(response: QueryCashDeskPrinterResponse)
}
