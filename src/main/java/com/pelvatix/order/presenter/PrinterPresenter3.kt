/*
 * Queries a shop's printers, optionally limited by department and printer type, and passes them to
 * a SaasPrinterListView. Exceptions from showPrinters are reported to ErrorReporter.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.presenter.view.SaasPrinterListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class PrinterPresenter3 : BasePresenter<SaasPrinterListView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * deptId and printerType may be null and are forwarded unchanged. Loading is shown only after
     * checkNetwork() passes.
     */
    fun queryPrinters(groupId: String,
                      shopId: String,
                      deptId: String?,
                      printerType: String?){
        if(!checkNetwork()){
            return
        }
        view.showLoading()
        orderService.querySaasPrinters(groupId, shopId, deptId, printerType)
                .subscribeWithLifecycle(object : BaseObserver<QuerySaasPrinterResponse>(view){

                    override fun onNext(result: QuerySaasPrinterResponse) {
                        try {
                            view.showPrinters(result)
                        }catch (e: Exception){
                            // The report uses a QuerySaasPrinterReq built from the same four
                            // arguments that were sent.
                            ErrorReporter.reportError("/deptapi/querySaasPrinter.svc", QuerySaasPrinterReq(groupId, shopId, deptId, printerType).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

}
