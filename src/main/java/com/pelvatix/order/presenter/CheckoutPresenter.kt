/*
 * Loads a shop's checkout totals for one employee and billing date and hands them to the view. The
 * single query method checks connectivity, shows loading, then subscribes to the service
 * observable, with the subscription tied to lifecycleProvider. The observer casts each emission
 * and passes it to the view, and any exception the view raises is reported. orderService has to be
 * assigned before the first call.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.presenter.view.CheckoutByEmployeesView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class CheckoutPresenter : BasePresenter<CheckoutByEmployeesView>() {
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so injection must come before
     * queryCheckoutByEmployees.
     */
    internal lateinit var orderService: OrderApiService

    fun queryCheckoutByEmployees(groupID: String, shopID: String, employeeId: String?,
                                 billingDate: String?) {
        // With no network the method returns before showLoading, so the view is never put into a
        // loading state.
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryShopCheckoutByEmployees(groupID, shopID, employeeId, billingDate),
            object : BaseObserver<Any?>(view){
                override fun onNext(model: Any?) {
                    // The cast runs outside the try below, so a null or differently typed emission
                    // throws here and never reaches ErrorReporter.
                    handleResult(model as GetShopCheckoutByEmployeesResponse)
                }
                private fun handleResult(result: GetShopCheckoutByEmployeesResponse) {
                    // Only exceptions thrown while the view renders the result are caught and
                    // reported; the report carries a request object rebuilt from the method's
                    // arguments, serialized with toString.
                    try{
                        view.showCheckoutByEmployees(result)
                    } catch (e: Exception) {
                        ErrorReporter.reportError("/account/selectGroupAccounts.svc",
                            GetShopCheckoutByEmployeesReq(groupID, shopID, null, billingDate).toString(),
                            e)
                    }
                }
            }, lifecycleProvider)
    }
}
