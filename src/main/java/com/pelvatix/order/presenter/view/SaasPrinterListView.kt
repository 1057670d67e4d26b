/*
 * View contract whose single callback receives a QuerySaasPrinterResponse, with no type argument.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse

interface SaasPrinterListView : BaseView {
    fun showPrinters(response: QuerySaasPrinterResponse)
}
