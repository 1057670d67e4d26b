/*
 * Queries one shop by groupID and shopID and hands the response to ShopInfoView's showShop. The
 * request is skipped when checkNetwork() is false, and no loading indicator is shown either way.
 * The subscription is bound to lifecycleProvider.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.presenter.view.ShopInfoView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * 门店
 */
class ShopQueryPresenter : BasePresenter<ShopInfoView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 查询门店
     *
     * @param groupID
     * @param shopID
     */
    fun queryShop(groupID: String, shopID: String) {
        if (checkNetwork()) {
            orderService.queryShop(groupID, shopID).subscribeWithLifecycle(object : BaseObserver<QueryShopResponse>(view) {
                override fun onNext(t: QueryShopResponse) {
                    handleResult(t)
                }

                // An exception from showShop is caught so it does not leave onNext, and it is
                // reported under the queryShop path with a QueryShopReq made from the captured
                // IDs.
                private fun handleResult(result: QueryShopResponse) {
                    try {
                        view.showShop(result)
                    } catch (e: Exception) {
                        ErrorReporter.reportError("/shopapi/queryShop.svc", QueryShopReq(groupID, shopID).toString(), e)
                    }

                }
            }, lifecycleProvider)
        }
    }
}
