/*
 * Loads pages of a shop's food items, optionally filtered by class and keyword, and hands them to
 * a FoodInfoListView. Both methods call the same queryShopFoodInfos endpoint. The plain query
 * sends null as the last argument and calls showFoodInfos. The record variant passes the caller's
 * extra value, shows loading first, and calls showFoodInfoRecords with the record it was given.
 * Exceptions from either view call go to ErrorReporter with a QueryShopFoodInfoListReq that
 * mirrors what was sent.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.presenter.view.FoodInfoListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class FoodInfoPresenter : BasePresenter<FoodInfoListView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * No loading state is shown here. classId and keyword may be null, and pageNo and pageSize are
     * forwarded unchanged.
     */
    fun queryFoodInfoList(groupId: String,
                          shopId: String,
                          classId: String?,
                          keyword: String?,
                          pageNo: Int,
                          pageSize: Int) {
        if (!checkNetwork()) {
            return
        }

        orderService.queryShopFoodInfos(groupId, shopId, classId, keyword, pageNo, pageSize, null)
                .subscribeWithLifecycle(object : BaseObserver<QueryShopFoodInfoListResponse>(view) {

                    override fun onNext(result: QueryShopFoodInfoListResponse) {
                        try {
                            view.showFoodInfos(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/shopapi/queryShopFoodInfoList.svc",
                                    QueryShopFoodInfoListReq(groupId, shopId, classId, keyword, pageNo, pageSize, null)
                                            .toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

    /**
     * record is never sent to the service. The observer captures it and hands it back unchanged
     * beside the response through showFoodInfoRecords.
     */
    fun queryFoodInfoListForRecord(groupId: String,
                                   shopId: String,
                                   classId: String?,
                                   keyword: String?,
                                   pageNo: Int,
                                   pageSize: Int,
                                   extra: String?,
                                   record: QueryShopFoodInfoListResponse.Records) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        // extra takes the slot that queryFoodInfoList fills with null, and the report request
        // below carries the same extra value.
        orderService.queryShopFoodInfos(groupId, shopId, classId, keyword, pageNo, pageSize, extra)
                .subscribeWithLifecycle(object : BaseObserver<QueryShopFoodInfoListResponse>(view) {

                    override fun onNext(result: QueryShopFoodInfoListResponse) {
                        try {
                            view.showFoodInfoRecords(result, record)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/shopapi/queryShopFoodInfoList.svc",
                                    QueryShopFoodInfoListReq(groupId, shopId, classId, keyword, pageNo, pageSize, extra)
                                            .toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

}
