/*
 * Sends add and update requests for food remarks and maps the Boolean each one returns onto a
 * DualSwitchView. Both methods run the same sequence: a network check, showLoading, then a
 * lifecycle-bound subscription. The add path passes its result to setVisible and the update path
 * passes its result to setEnabled, so the two requests drive different switches on the same view.
 * Exceptions thrown by the view are reported together with the matching request object.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.AddFoodRemarkReq
import com.pelvatix.order.data.protocol.request.UpdateFoodRemarkReq
import com.pelvatix.order.presenter.view.DualSwitchView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

/**
 * 口味
 */
class FoodRemarkPresenter : BasePresenter<DualSwitchView>() {
    /**
     * Shared by both methods; it must be injected before either is called.
     */
    internal lateinit var orderService: OrderApiService

    /**
     * additionJson is forwarded as an opaque string, and no parsing or validation happens here.
     */
    fun addFoodRemark(groupID: String, shopID: String, notesType: String,
                  groupName: String, additionJson: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.checkAccount(groupID, shopID, notesType, groupName, additionJson),
            object : BaseObserver<Any?>(view){
                override fun onNext(model: Any?) {
                    // The cast to the non-null Boolean throws on a null emission, and that happens
                    // before the try in handleResult.
                    handleResult(model as Boolean)
                }
                private fun handleResult(result: Boolean) {
                    try{
                        // true or false from the add request is applied directly as the view's
                        // visibility flag.
                        view.setVisible(result)
                    } catch (e: Exception) {
                        ErrorReporter.reportError("/shopapi/addFoodRemark.svc",
                            AddFoodRemarkReq(groupID, shopID, notesType, groupName, additionJson).toString(),
                            e)
                    }
                }
            }, lifecycleProvider)
        }

     /**
      * This differs from addFoodRemark only in the extra groupIngID argument and in which view
      * setter receives the result.
      */
     fun updateFoodRemark(groupID: String, shopID: String, notesType: String,
                  groupName: String, groupIngID: String, additionJson: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.bindDevice(groupID, shopID, notesType, groupName, groupIngID, additionJson),
            object : BaseObserver<Any?>(view){
                override fun onNext(model: Any?) {
                    handleResult(model as Boolean)
                }
                private fun handleResult(result: Boolean) {
                    try{
                        // The update request's Boolean sets the enabled state, not visibility.
                        view.setEnabled(result)
                    } catch (e: Exception) {
                        ErrorReporter.reportError(" /shopapi/updateFoodRemark.svc",
                            UpdateFoodRemarkReq(groupID, shopID, notesType, groupName, groupIngID, additionJson).toString(),
                            e)
                    }
                }
            }, lifecycleProvider)
    }
}
