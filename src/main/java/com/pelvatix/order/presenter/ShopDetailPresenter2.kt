/*
 * Queries one shop by groupID and shopID and shows the response on ShopListView. No loading is
 * shown, and with no network nothing happens. Otherwise the view's showShop runs in onNext, and
 * any exception it throws goes to ErrorReporter along with a QueryShopReq rebuilt from the two
 * IDs.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.presenter.view.ShopListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

/**
 * 店铺管理
 */
class ShopDetailPresenter2 : BasePresenter<ShopListView>(){
    @Inject
    lateinit var orderService: OrderApiService
    /**
     * 查询门店
     *
     * @param groupID
     * @param shopID
     */
    fun queryShop(groupID:String ,shopID:String){
        if (checkNetwork()){
            orderService.queryShop(groupID , shopID)
              .subscribeWithLifecycle(object : BaseObserver<QueryShopResponse>(view){
                override fun onNext(t: QueryShopResponse) {
                    handleResult(t)
                }
                // The catch covers only showShop; a failure of the request itself is handled by
                // the observer callbacks inherited from BaseObserver.
                private fun handleResult(result: QueryShopResponse) {
                    try {
                        view.showShop(result)
                    } catch (e: Exception) {
                        ErrorReporter.reportError("/shopapi/queryShop.svc", QueryShopReq(groupID, shopID).toString(), e)
                    }

                }
            } , lifecycleProvider)
        }
    }
}
