/*
 * Serves a FoodInfoView with shop food categories, food lists and sort-order updates. Each method
 * checks the network, then builds an OrderApiService Observable and runs it with a BaseObserver
 * tied to the view and lifecycleProvider. Its onNext passes the result to a view method inside
 * try/catch, so rendering failures go to ErrorReporter with the endpoint path and a request object
 * rebuilt from the arguments. The two food list methods share one service call and differ only in
 * the view callback that receives the response. Only the sort index update skips showLoading.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.order.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.order.data.protocol.request.ShopFoodSortIndexReq
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.presenter.view.FoodInfoView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ShopFoodPresenter2 : BasePresenter<FoodInfoView>() {

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * type is forwarded as-is to queryShopFoodClasses and into QueryShopFoodClassReq for error
     * reports.
     */
    fun queryShopFoodClass(groupID: String, shopID: String, type: String) {
        if (!checkNetwork()) return

        view.showLoading()

        val queryFoodClass = orderService.queryShopFoodClasses(groupID, shopID, type)

        queryFoodClass.execute(object : BaseObserver<QueryShopFoodClassResponse>(view) {
                    override fun onNext(result: QueryShopFoodClassResponse) {
                        try {
                            view.showFoodClasses(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/shopapi/queryShopFoodClass.svc",
                                    QueryShopFoodClassReq(groupID, shopID, type).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * keyword, foodClassCode and barcode may be null and pass through unchanged; displayType and
     * ids are sent as given, with no range check here.
     */
    fun queryShopFoodInfoList(groupID: String, shopID: String, keyword: String?, foodClassCode: String?, displayType: Int, ids: Int, barcode: String?) {
        if (!checkNetwork()) return

        view.showLoading()

        val queryFoodInfoList = orderService.queryShopFoodInfos(
                groupID,
                shopID,
                keyword,
                foodClassCode,
                displayType,
                ids,
                barcode)

        queryFoodInfoList.execute(object : BaseObserver<QueryShopFoodInfoListResponse>(view) {
                    override fun onNext(result: QueryShopFoodInfoListResponse) {
                        try {
                            view.showFoodInfos(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/shopapi/queryShopFoodInfoList.svc",
                                    QueryShopFoodInfoListReq(groupID, shopID, keyword, foodClassCode, displayType, ids, barcode).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)

    }


    /**
     * Issues the same queryShopFoodInfos request as queryShopFoodInfoList, but showFoodInfoRecords
     * also receives mRecord. The observer captures mRecord, so each response is paired with the
     * record passed to its own call, even when several calls are in flight.
     */
    fun queryShopFoodInfoListForRecord(groupID: String, shopID: String, keyword: String?, foodClassCode: String?, displayType: Int, ids: Int, barcode: String?, mRecord: QueryShopFoodInfoListResponse.Records) {
        if (!checkNetwork()) return

        view.showLoading()

        val queryFoodInfoList = orderService.queryShopFoodInfos(
                groupID,
                shopID,
                keyword,
                foodClassCode,
                displayType,
                ids,
                barcode)

        queryFoodInfoList.execute(object : BaseObserver<QueryShopFoodInfoListResponse>(view) {
                    override fun onNext(result: QueryShopFoodInfoListResponse) {
                        try {
                            view.showFoodInfoRecords(result, mRecord)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/shopapi/queryShopFoodInfoList.svc",
                                    QueryShopFoodInfoListReq(groupID, shopID, keyword, foodClassCode, displayType, ids, barcode).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)

    }

    /**
     * Saves a food's sort value through saveConfig without showing a loading indicator; the
     * Boolean result reaches the view through onResult.
     */
    fun setShopFoodSortIndex(groupID: String, shopID: String, categoryCode: Int, foodID: String, value: Int, foodCategoryID: String) {
        if (!checkNetwork()) return

        val foodSortIndex = orderService.saveConfig(groupID, shopID, categoryCode, foodID, value, foodCategoryID)

        foodSortIndex.execute(object : BaseObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.onResult(result)
                        } catch (ex: Exception) {
                            // The report rebuilds a ShopFoodSortIndexReq from all six arguments,
                            // in the same order they were passed to saveConfig.
                            ErrorReporter.reportError("/shopapi/setShopFoodSortIndex.svc",
                                    ShopFoodSortIndexReq(groupID, shopID, categoryCode, foodID, value, foodCategoryID).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)
    }
}
