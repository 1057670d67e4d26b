/*
 * View contract that shows printers with an Int type alongside, plus a Boolean result.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse

interface PrinterView : BaseView {
    fun showPrinters(response: QuerySaasPrinterResponse, type : Int)
    fun onResult(result : Boolean)
}
