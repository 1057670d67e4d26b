/*
 * Submits a new cloud printer for a shop and shows the printer list that the service returns. The
 * method checks connectivity, shows loading, wraps the printer fields in a CloudPrinterDtoReq, and
 * subscribes under lifecycleProvider. The observer casts the emission to a printer list response
 * and passes it to showPrinterList. Exceptions raised during rendering are reported with the same
 * printer fields.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.AddPrinterReq
import com.pelvatix.order.data.protocol.request.CloudPrinterDtoReq
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.order.presenter.view.PrinterListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class PrinterPresenter2 : BasePresenter<PrinterListView>() {
    /**
     * Must be injected before addPrinter is called, or the lateinit read throws.
     */
    internal lateinit var orderService: OrderApiService

    /**
     * All printer fields are nullable and pass through without validation, so a printer can be
     * submitted with any of them missing.
     */
    fun addPrinter(groupID: String, shopID: String, name: String?, address: String?, port: String?, model: String?, type: String?, brand: String?, code: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // The service returns the printer list rather than a Boolean, so the view can refresh
        // directly from the add call.
        subscribeWithLifecycle(orderService.queryShopPrinters(groupID, shopID, CloudPrinterDtoReq(name, address, port, model, type, brand, code)),
            object : BaseObserver<Any?>(view) {
                override fun onNext(model: Any?) {
                    // Here model is the emitted value, which is not the same thing as the method's
                    // model parameter that it shadows.
                    handleResult(model as ShopPrinterListResponse)
                }

                private fun handleResult(result: ShopPrinterListResponse) {
                    try {
                        view.showPrinterList(result)
                    } catch (e: Exception) {
                        // A second CloudPrinterDtoReq is built from the same arguments, so the
                        // report shows the values that were sent.
                        ErrorReporter.reportError("/quickpay/yundian/addPrinter.svc", AddPrinterReq(groupID, shopID, CloudPrinterDtoReq(name, address, port, model, type, brand, code)).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
