/*
 * Loads a single shop by group ID and shop ID through OrderApiService.queryShop and passes the
 * response to ShopView.showShop. The network check runs first. No loading state is shown before
 * the request.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.presenter.view.ShopView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ShopPresenter4 : BasePresenter<ShopView>() {
    @Inject lateinit var orderService: OrderApiService

    fun loadShop(groupID: String, shopID: String) {
        if (!checkNetwork()) return

        orderService.queryShop(groupID, shopID)
                .subscribeWithLifecycle(
                        object : BaseObserver<QueryShopResponse>(view) {
                            override fun onNext(result: QueryShopResponse) {
                                try {
                                    view.showShop(result)
                                } catch (e: Exception) {
                                    // A rendering failure is reported with a QueryShopReq built
                                    // from the same two IDs.
                                    ErrorReporter.reportError("/shopapi/queryShop.svc",
                                            QueryShopReq(groupID, shopID).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
