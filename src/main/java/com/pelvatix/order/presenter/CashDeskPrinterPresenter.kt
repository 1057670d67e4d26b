/*
 * Fetches the cash desk printer list for a CashDeskPrinterView: after the network check it shows
 * loading, runs the service request through execute with a BaseObserver bound to the view and the
 * presenter's lifecycleProvider, and hands the response to showCashDeskPrinters.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.order.presenter.view.CashDeskPrinterView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class CashDeskPrinterPresenter : BasePresenter<CashDeskPrinterView>()  {

    /**
     * Set by injection; because the property is lateinit, calling queryCashDeskPrinter before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    fun queryCashDeskPrinter() {
        if (!checkNetwork()) return

        view.showLoading()

        val queryCashDeskPrinter = orderService.queryCashDeskPrinters()

        queryCashDeskPrinter.execute(object : BaseObserver<QueryCashDeskPrinterResponse>(view) {
                    override fun onNext(result: QueryCashDeskPrinterResponse) {
                        // An exception thrown while the view renders the result is caught here and
                        // reported with the endpoint path, so it does not leave onNext.
                        try {
                            view.showCashDeskPrinters(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/deptapi/queryCashDeskPrinter.svc",
                                    "".toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)

    }

}
