/*
 * Drives a FoodMenuView with two lookups: a shop's food classes for a given type, and a page of
 * food items optionally narrowed by class and keyword. Each method shows loading after the network
 * check, subscribes through subscribeWithLifecycle, and passes the response to one view method.
 * Exceptions from that view call are reported to ErrorReporter with the endpoint path and a
 * request rebuilt from the arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.order.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.presenter.view.FoodMenuView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class FoodPresenter : BasePresenter<FoodMenuView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * type is forwarded as given to queryShopFoodClasses and is also recorded in the
     * QueryShopFoodClassReq used for error reports.
     */
    fun queryFoodClass(groupId: String, shopId: String, type: String) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        orderService.queryShopFoodClasses(groupId, shopId, type)
                .subscribeWithLifecycle(object : BaseObserver<QueryShopFoodClassResponse>(view) {

                    override fun onNext(result: QueryShopFoodClassResponse) {
                        try {
                            view.showFoodClasses(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/shopapi/queryShopFoodClass.svc",
                                    QueryShopFoodClassReq(groupId, shopId, type).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

    /**
     * Sends the same request and uses the same view callback as
     * FoodInfoPresenter.queryFoodInfoList, except that loading is shown here first. The last
     * service argument is null, and the report request carries the same null.
     */
    fun queryFoodInfoList(groupId: String, shopId: String, classId: String?, keyword: String?, pageNo: Int, pageSize: Int){
        if(!checkNetwork()){
            return
        }
        view.showLoading()
        orderService.queryShopFoodInfos(groupId, shopId, classId, keyword, pageNo, pageSize, null)
                .subscribeWithLifecycle(object: BaseObserver<QueryShopFoodInfoListResponse>(view){

                    override fun onNext(result: QueryShopFoodInfoListResponse) {
                        try {
                            view.showFoodInfos(result)
                        }catch (e: Exception){
                            ErrorReporter.reportError("/shopapi/queryShopFoodInfoList.svc",
                                    QueryShopFoodInfoListReq(groupId, shopId, classId, keyword, pageNo, pageSize, null).
                                            toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

}
