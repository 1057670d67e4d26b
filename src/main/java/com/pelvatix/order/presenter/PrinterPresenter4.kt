/*
 * Drives the printer screens. Each of the four public methods checks the network, shows loading,
 * calls one OrderApiService query and subscribes with a BaseObserver bound to PrinterView2,
 * passing hideLoading() alongside. In onNext the result goes to one view method inside a try. If
 * that view call throws, the catch rebuilds a request object from the method's own arguments and
 * sends its toString() to ErrorReporter under an endpoint path. The methods keep no state between
 * calls, so they can be called in any order.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.DeletePrinterReq
import com.pelvatix.order.data.protocol.request.QueryPrinterStatusReq
import com.pelvatix.order.data.protocol.request.ShopPrinterListReq
import com.pelvatix.order.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.order.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.order.presenter.view.PrinterView2
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.util.ArrayList
import javax.inject.Inject

class PrinterPresenter4 : BasePresenter<PrinterView2>() {

    @Inject lateinit var orderService: OrderApiService

    /**
     * groupID and shopID go to queryShopPrinterList unchanged. They are kept here only to rebuild
     * the request for an error report.
     */
    fun getShopPrinterList(groupID: String, shopID: String) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryShopPrinterList(groupID, shopID)
                .subscribeWithLifecycle(object : BaseObserver<com.pelvatix.order.data.protocol.response.ShopPrinterListResponse>(getView()) {
                    override fun onNext(t: com.pelvatix.order.data.protocol.response.ShopPrinterListResponse) {
                        try {
                            getView().showShopPrinterList(t)
                        } catch (e: Exception) {
                            val req = ShopPrinterListReq(groupID, shopID)
                            ErrorReporter.reportError("/quickpay/yundian/shopPrinterList.svc", req.toString(), e)
                        }
                    }

                }, hideLoading())

    }

    /**
     * Calls checkTemplate with the same three arguments and passes the Boolean it emits to
     * setPrinterLoading. printerId may be null and is forwarded as is.
     */
    fun deletePrinter(groupID: String, shopID: String, printerId: String?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.checkTemplate(groupID, shopID, printerId)
                .subscribeWithLifecycle(object : BaseObserver<Boolean>(getView()) {
                    override fun onNext(t: Boolean) {
                        try {
                            getView().setPrinterLoading(t)
                        } catch (e: Exception) {
                            val req = DeletePrinterReq(groupID, shopID, printerId)
                            ErrorReporter.reportError("/quickpay/yundian/deletePrinter.svc", req.toString(), e)
                        }
                    }

                }, hideLoading())
    }

    fun getPrinterTemplate(groupID: String, shopID: String, printerId: String?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryPrinterTemplate(groupID, shopID, printerId)
                .subscribeWithLifecycle(object : BaseObserver<GetPrinterTemplateResponse>(getView()) {
                    override fun onNext(t: GetPrinterTemplateResponse) {
                        try {
                            getView().showPrinterTemplate(t)
                        } catch (e: Exception) {
                            // This error report is built with DeletePrinterReq, carrying the same
                            // groupID, shopID and printerId that were passed to
                            // queryPrinterTemplate.
                            val req = DeletePrinterReq(groupID, shopID, printerId)
                            ErrorReporter.reportError("/quickpay/yundian/getPrinterTemplate.svc", req.toString(), e)
                        }
                    }

                }, hideLoading())
    }

    /**
     * printerIds may be null. It is forwarded unchanged to queryPrinterStatus and, on a display
     * failure, into QueryPrinterStatusReq.
     */
    fun queryPrinterStatus(groupID: String, shopID: String, printerIds: ArrayList<String>?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryPrinterStatus(groupID, shopID, printerIds)
                .subscribeWithLifecycle(object : BaseObserver<QueryPrinterStatusResponse>(getView()) {
                    override fun onNext(t: QueryPrinterStatusResponse) {
                        try {
                            getView().showPrinterStatus(t)
                        } catch (e: Exception) {
                            val req = QueryPrinterStatusReq(groupID, shopID, printerIds)
                            ErrorReporter.reportError("/quickpay/yundian/queryPrinterStatus.svc", req.toString(), e)
                        }
                    }

                }, hideLoading())
    }
}
