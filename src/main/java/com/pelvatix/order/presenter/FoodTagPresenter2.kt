/*
 * Requests one page of foods for a shop filtered by tag type and shows it on a FoodListView. The
 * query checks the network, shows loading, and subscribes under lifecycleProvider. The emission is
 * cast to the food response type and handed to showFoods. Exceptions during rendering are reported
 * with the paging and tag arguments rebuilt into a request.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryFoodReq
import com.pelvatix.order.data.protocol.response.QueryFoodResponse
import com.pelvatix.order.presenter.view.FoodListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

/**
 * 餐品标签
 */
class FoodTagPresenter2: BasePresenter<FoodListView>() {
    /**
     * Must be assigned before queryFoodTag is called, or the lateinit access throws.
     */
    internal lateinit var orderService: OrderApiService

    /**
     * pageNo and pageSize pass straight through to the service; nothing here checks their range or
     * which index the first page uses.
     */
    fun queryFoodTag(groupID: String, shopID: String, tagType: String, pageNo: Int, pageSize: Int) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryFoods(groupID, shopID, tagType, pageNo, pageSize),
                object : BaseObserver<Any?>(view) {
                    override fun onNext(model: Any?) {
                        // A null or differently typed emission throws at this cast, outside the
                        // reporting try.
                        handleResult(model as QueryFoodResponse)
                    }

                    private fun handleResult(result: QueryFoodResponse) {
                        try {
                            view.showFoods(result)
                        } catch (e: Exception) {
                            // The report includes pageNo and pageSize, so it shows which page
                            // failed to render.
                            ErrorReporter.reportError("shopapi/queryShopFoodTag.svc",
                                    QueryFoodReq(groupID, shopID, tagType,pageNo, pageSize).toString(),
                                    e)
                        }
                    }
                }, lifecycleProvider)
    }
}
