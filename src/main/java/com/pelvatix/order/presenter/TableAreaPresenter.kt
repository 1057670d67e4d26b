/*
 * Adds, renames and removes table areas for ToggleView. Each method checks the network, shows
 * loading, calls one OrderApiService method and passes the Boolean result to a ToggleView setter.
 * Adding uses setPrimaryVisible, while update and delete share setSecondaryVisible. If the setter
 * throws, the exception is caught and reported with an endpoint path and the rebuilt request's
 * toString().
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.AddTableAreaReq
import com.pelvatix.order.data.protocol.request.DeleteTableAreaReq
import com.pelvatix.order.presenter.view.ToggleView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class TableAreaPresenter : BasePresenter<ToggleView>() {
    @Inject lateinit var orderService : OrderApiService

    fun addTableArea(groupID: String, shopID: String, areaName: String) {
        if (!checkNetwork()) return
        getView().showLoading()
        // Adding calls checkGroup with the area name, and the Boolean it emits goes straight to
        // setPrimaryVisible.
        orderService.checkGroup(groupID, shopID, areaName).subscribeWithLifecycle(object : BaseObserver<Boolean>(getView()) {
            override fun onNext(t: Boolean) {
                try {
                    getView().setPrimaryVisible(t)
                } catch (e: Exception) {
                    // AddTableAreaReq holds the three arguments only for the error report. The
                    // service call above received them directly.
                    val req = AddTableAreaReq(groupID, shopID, areaName)
                    ErrorReporter.reportError("/deptapi/addTableArea.svc", req.toString(), e)
                }
            }
        }, hideLoading())
    }

    fun updateTableArea(groupID: String, shopID: String, areaID: String, areaName: String) {
        if (!checkNetwork()) return
        getView().showLoading()
        // Renaming calls saveEntry with areaID and the new areaName.
        orderService.saveEntry(groupID, shopID, areaID, areaName).subscribeWithLifecycle(object : BaseObserver<Boolean>(getView()) {
            override fun onNext(t: Boolean) {
                try {
                    getView().setSecondaryVisible(t)
                } catch (e: Exception) {
                    val req = com.pelvatix.order.data.protocol.request.UpdateTableAreaReq(groupID, shopID, areaID, areaName)
                    ErrorReporter.reportError("/deptapi/updateTableArea.svc", req.toString(), e)
                }
            }
        }, hideLoading())
    }

    fun deleteTableArea(groupID: String, shopID: String, areaID: String) {
        if (!checkNetwork()) return
        getView().showLoading()
        // Deleting calls updateShopParams with areaID. Update and delete both drive
        // setSecondaryVisible, so the view cannot tell which of the two produced a result.
        orderService.updateShopParams(groupID, shopID, areaID).subscribeWithLifecycle(object : BaseObserver<Boolean>(getView()) {
            override fun onNext(t: Boolean) {
                try {
                    getView().setSecondaryVisible(t)
                } catch (e: Exception) {
                    val req = DeleteTableAreaReq(groupID, shopID, areaID)
                    ErrorReporter.reportError("/deptapi/deleteTableArea.svc", req.toString(), e)
                }
            }
        }, hideLoading())
    }
}
