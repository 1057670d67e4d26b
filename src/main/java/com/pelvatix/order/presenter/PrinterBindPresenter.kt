/*
 * Binds printers to a cash desk and queries the SaaS printers that can be bound, for a
 * PrinterView. Each method checks the network first, shows loading, then runs an OrderApiService
 * request through execute with the presenter's lifecycleProvider. Results reach the view in
 * onNext. Rendering errors there are caught and reported with the endpoint path and a request
 * object built from the call's arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.order.data.protocol.request.UpdateCashDeskPrinterReq
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.presenter.view.PrinterView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class PrinterBindPresenter : BasePresenter<PrinterView>() {
    @Inject
    lateinit var orderService: OrderApiService


    /**
     * Sends the item, the device key, and the spot and takeaway printer keys through saveRegister;
     * the Boolean result goes straight to view.onResult.
     */
    fun updateCashDeskPrinter(itemID: String, deviceKey: String, spotPrinterkey: String, takeawayPrinterkey: String) {
        if (!checkNetwork()) return

        view.showLoading()

        val saveRegister = orderService.saveRegister(itemID, deviceKey, spotPrinterkey, takeawayPrinterkey)

        saveRegister.execute(object : BaseObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.onResult(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(" /deptapi/updateCashDeskPrinter.svc",
                                    UpdateCashDeskPrinterReq(itemID, deviceKey, spotPrinterkey, takeawayPrinterkey).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * printerType is never sent to the service; it is only handed back to showPrinters alongside
     * the result. For example, a call with printerType 2 ends in showPrinters(result, 2), whatever
     * the response holds.
     */
    fun querySaasPrinterBinding(groupID: String, shopID: String, dev: String?, spotPrint: String?, printerType: Int) {
        if (!checkNetwork()) return
        view.showLoading()

        val saasPrinter = orderService.querySaasPrinters(groupID, shopID, dev, spotPrint)

        saasPrinter.execute(object : BaseObserver<QuerySaasPrinterResponse>(view) {
                    override fun onNext(result: QuerySaasPrinterResponse) {
                        try {
                            view.showPrinters(result, printerType)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/deptapi/querySaasPrinter.svc",
                                    QuerySaasPrinterReq(groupID, shopID, dev, spotPrint).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)
    }
}
