/*
 * Queries SaaS printers for a SaasPrinterView: after the network check and loading indicator,
 * querySaasPrinters runs through execute and the response is handed to showPrinters. An exception
 * thrown by the view is caught and reported with a QuerySaasPrinterReq rebuilt from the same four
 * arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.presenter.view.SaasPrinterView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class SaasPrinterPresenter: BasePresenter<SaasPrinterView>()  {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * devPrinters and spotPrinters may be null; they go to the service and into the error report
     * unchanged.
     */
    fun querySaasPrinter(groupID: String, shopID: String, devPrinters: String?, spotPrinters: String?){
        if (!checkNetwork()) return

        view.showLoading()

        val saasPrinter = orderService.querySaasPrinters(groupID, shopID, devPrinters, spotPrinters)



        saasPrinter.execute(object : BaseObserver<QuerySaasPrinterResponse>(view) {
                    override fun onNext(result: QuerySaasPrinterResponse) {
                        try {
                            view.showPrinters(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/deptapi/querySaasPrinter.svc",
                                    QuerySaasPrinterReq(groupID, shopID, devPrinters, spotPrinters).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)

    }
}
