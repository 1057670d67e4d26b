/*
 * Loads the food classes of a shop, filtered by a type string, and shows them on a FoodClassView.
 * The single query checks the network, shows loading, and subscribes to the service observable
 * under lifecycleProvider. Its observer casts the emission to the response type and forwards it to
 * the view. Exceptions raised while rendering are reported with the request rebuilt from the
 * arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.presenter.view.FoodClassView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

/**
 * 餐品分类
 */
class FoodClassPresenter : BasePresenter<FoodClassView>() {
    /**
     * This property must be assigned before queryShopFoodClass is called, or the lateinit access
     * throws.
     */
    internal lateinit var orderService: OrderApiService
    fun queryShopFoodClass(groupID: String, shopID: String, type: String) {
        // Without a connection nothing is shown and no request is made.
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryShopFoodClasses(groupID, shopID, type),
                object : BaseObserver<Any?>(view) {
                    override fun onNext(model: Any?) {
                        // This cast sits outside the try, so a null or mismatched emission is not
                        // caught by handleResult.
                        handleResult(model as QueryShopFoodClassResponse)
                    }

                    private fun handleResult(result: QueryShopFoodClassResponse) {
                        try {
                            view.showFoodClasses(result)
                        } catch (e: Exception) {
                            // Only exceptions thrown by showFoodClasses are caught here.
                            ErrorReporter.reportError("/shopapi/queryShopFoodClass.svc",
                                    QueryShopFoodClassReq(groupID, shopID, type).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
