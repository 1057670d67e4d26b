/*
 * Creates, edits and deletes printers through the injected order service. All three methods check
 * the network and return early on failure, show loading, then run the service call through
 * CommonUtils.execute with an anonymous observer and lifecycleProvider. Every observer hands the
 * Boolean result to setVisible, so the view receives the same callback for all three operations.
 * If setVisible throws, the exception is reported under that operation's own endpoint path with a
 * request object rebuilt from the arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.DeleteSaasPrinterReq
import com.pelvatix.order.data.protocol.request.InsertSaasPrinterReq
import com.pelvatix.order.data.protocol.request.UpdateSaasPrinterReq
import com.pelvatix.order.presenter.view.VisibilityView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * desc   : 打印机接口
 */
class PrinterPresenter : BasePresenter<VisibilityView>() {

    /**
     * Set by injection; as a lateinit property it throws if any method runs before it is assigned.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 新建打印机
     */
    fun insertPrinter(groupID: String, shopID: String, printerBrand: String, printerName: String, printerType: String, printerSN: String?, printerAddress: String?, printerPortType: String, printerRemark: String?) {
        // Returning here, before showLoading, means the view never shows loading for a request
        // that was not made.
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // printerSN, printerAddress and printerRemark may be null and reach updateOrderState
        // unchanged, alongside the required brand, name, type and port type.
        CommonUtils.execute(orderService.updateOrderState(groupID, shopID, printerBrand, printerName, printerType, printerSN, printerAddress, printerPortType, printerRemark),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            view2.setVisible(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/deptapi/insertSaasPrinter.svc",
                                    InsertSaasPrinterReq(groupID, shopID, printerBrand, printerName, printerType, printerSN, printerAddress, printerPortType, printerRemark).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }
    /**
     * 编辑打印机
     */
    fun updatePrinter(groupID: String, shopID: String, itemID: String, printerBrand: String, printerName: String, printerType: String, printerSN: String?, printerAddress: String?, printerPortType: String, printerRemark: String?) {
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // The same nine values as insertPrinter, with itemID inserted third.
        CommonUtils.execute(orderService.updateOrderDetail(groupID, shopID, itemID, printerBrand, printerName, printerType, printerSN, printerAddress, printerPortType, printerRemark),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            view2.setVisible(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/deptapi/updateSaasPrinter.svc",
                                    UpdateSaasPrinterReq(groupID, shopID, itemID, printerBrand, printerName, printerType, printerSN, printerAddress, printerPortType, printerRemark).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 删除打印机
     */
    fun deletePrinter(groupID: String, shopID: String, itemID: String) {
        if (!checkNetwork()) {
            return
        }
        view2.showLoading()
        // Deletion sends only group, shop and itemID.
        CommonUtils.execute(orderService.updateItem(groupID, shopID, itemID),
                object : BaseObserver<Boolean>(view2) {
                    override fun onNext(result: Boolean) {
                        handleResult(result)
                    }

                    private fun handleResult(result: Boolean) {
                        try {
                            view2.setVisible(result)
                        } catch (e: Exception) {
                            // The report path differs per operation while the view callback does
                            // not, so the path is what tells these failures apart in reports.
                            ErrorReporter.reportError("/deptapi/deleteSaasPrinter.svc",
                                    DeleteSaasPrinterReq(groupID, shopID, itemID).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }

}
