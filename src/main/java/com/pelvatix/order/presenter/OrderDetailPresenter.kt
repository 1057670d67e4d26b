/*
 * Drives an order detail screen through three independent requests: loading one order's details,
 * sending a print job for an order, and listing the shop's printers. Each method checks the
 * network, shows loading, and subscribes under lifecycleProvider. An anonymous observer in each
 * casts the emission to that request's result type and passes it to one view method. All three
 * share orderService and the view but keep no other state, so they can be called in any order and
 * may overlap. Exceptions thrown while the view renders are reported with the request rebuilt from
 * that method's arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.PrintOrderReq
import com.pelvatix.order.data.protocol.request.QueryOrderDetailReq
import com.pelvatix.order.data.protocol.request.ShopPrinterListReq
import com.pelvatix.order.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.order.presenter.view.OrderDetailView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.util.ArrayList

class OrderDetailPresenter: BasePresenter<OrderDetailView>() {
    /**
     * One instance serves all three methods; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var orderService: OrderApiService

    /**
     * orderID is nullable and forwarded as is, and no check for null happens before the request.
     */
    fun queryOrderDetail(groupID: String, shopID: String, orderID: String?) {
        if(!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryOrderDetail(groupID, shopID, orderID),
            object: BaseObserver<Any?>(view) {
                override fun onNext(model: Any?) {
                    // A null or mismatched emission throws at this cast, outside the try.
                    handleResult(model as QueryOrderDetailResponse)
                }

                private fun handleResult(result: QueryOrderDetailResponse) {
                    try {
                        view.showOrderDetail(result)
                    } catch (e: java.lang.Exception) {
                        ErrorReporter.reportError("/sass/order/queryOrderDetail.svc", QueryOrderDetailReq(groupID, shopID, orderID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * printerIDs may be null or empty, and both are passed unchanged to the service.
     */
    fun printOrder(groupID: String, shopID: String, printerIDs: ArrayList<String>?, orderID: String?, printType: String?, remark: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.saveShopPrinters(groupID, shopID, printerIDs, orderID, printType, remark),
            object : BaseObserver<Any?>(view) {
                override fun onNext(model: Any?) {
                    // A null emission fails this non-null Boolean cast before reaching the try.
                    handleResult(model as Boolean)
                }

                private fun handleResult(result: Boolean) {
                    try {
                        // The Boolean outcome of the print request goes to setOrderLoading rather
                        // than to a dedicated success callback.
                        view.setOrderLoading(result)
                    } catch (e: java.lang.Exception) {
                        ErrorReporter.reportError("/quickpay/yundian/printOrder.svc", PrintOrderReq(groupID, shopID, printerIDs, orderID, printType, remark).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Fetches the shop's printers; its result type is the same one PrinterPresenter2 shows after
     * adding a printer.
     */
    fun queryShopPrinterList(groupID: String, shopID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryShopPrinterList(groupID, shopID),
            object : BaseObserver<Any?>(view) {
                override fun onNext(model: Any?) {
                    handleResult(model as ShopPrinterListResponse)
                }

                private fun handleResult(result: ShopPrinterListResponse) {
                    try {
                        // Only exceptions raised by showPrinterList are caught and reported.
                        view.showPrinterList(result)
                    } catch (e: java.lang.Exception) {
                        ErrorReporter.reportError("/quickpay/yundian/shopPrinterList.svc", ShopPrinterListReq(groupID, shopID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
