/*
 * Feeds a shop statistics screen with settlement info, order counts for a shop over a date range,
 * the shop list, a single shop, and card type base info. The five methods share no state and can
 * be called in any order. Each one checks the network, calls one OrderApiService query, and
 * forwards the response to a matching ShopStatsView method. The settlement, count and shop-list
 * loads show a loading state first; the single-shop and card-type loads do not.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.response.CountByShopRes
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.presenter.view.ShopStatsView
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.CountByShopReq
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ShopReportPresenter : BasePresenter<ShopStatsView>() {
    @Inject lateinit var orderService: OrderApiService

    /**
     * Makes the same query as SettleInfoPresenter.loadSettleInfo, but the result goes to this
     * view's showSettle.
     */
    fun loadSettleInfo() {
        if (!checkNetwork()) return

        view.showLoading()
        orderService.querySettle()
                .subscribeWithLifecycle(
                        object : BaseObserver<NewSettle>(view) {
                            override fun onNext(result: NewSettle) {
                                try {
                                    view.showSettle(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/auth/loginConfirm.svc", "", e)
                                }
                            }
                        }, lifecycleProvider)
    }

    /**
     * beginDate and endDate are forwarded as strings with no parsing or range check. The report
     * request repeats all four arguments.
     */
    fun loadCountByShop(groupID: String, shopID: String, beginDate: String, endDate: String) {
        if (!checkNetwork()) return

        view.showLoading()
        orderService.queryCountByShop(groupID, shopID, beginDate, endDate)
                .subscribeWithLifecycle(
                        object : BaseObserver<CountByShopRes>(view) {
                            override fun onNext(result: CountByShopRes) {
                                try {
                                    view.showShopCount(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/sass/report/countByShop.svc",
                                            CountByShopReq(groupID, shopID, beginDate, endDate).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }

    /**
     * This method takes no arguments, so a rendering failure is reported with an empty request
     * string.
     */
    fun loadShopList() {
        if (!checkNetwork()) return

        view.showLoading()
        orderService.queryShopList()
                .subscribeWithLifecycle(
                        object : BaseObserver<QueryShopListResponse>(view) {
                            override fun onNext(result: QueryShopListResponse) {
                                try {
                                    view.showShops(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/auth/loginConfirm.svc", "", e)
                                }
                            }
                        }, lifecycleProvider)
    }

    /**
     * Follows the same steps as ShopPresenter4.loadShop but renders into ShopStatsView. No loading
     * state is shown.
     */
    fun loadShop(groupID: String, shopID: String) {
        if (!checkNetwork()) return

        orderService.queryShop(groupID, shopID)
                .subscribeWithLifecycle(
                        object : BaseObserver<QueryShopResponse>(view) {
                            override fun onNext(result: QueryShopResponse) {
                                try {
                                    view.showShop(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/shopapi/queryShop.svc",
                                            QueryShopReq(groupID, shopID).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }

    /**
     * page is not sent to the service. It only travels back to showCardTypes together with the
     * result, so the view receives it alongside the list it asked for. The query itself carries
     * only groupID and shopID.
     */
    fun loadCardTypeBaseInfoList(groupID: String, shopID: String, page: String) {
        if (!checkNetwork()) return

        orderService.queryCardTypeBaseInfos(groupID, shopID)
                .subscribeWithLifecycle(
                        object : BaseObserver<QueryCardTypeBaseInfoListResponse>(view) {
                            override fun onNext(result: QueryCardTypeBaseInfoListResponse) {
                                try {
                                    view.showCardTypes(result, page)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError(" /crm/cardTypeLevelService_queryCardTypeBaseInfoList.svc",
                                            QueryShopReq(groupID, shopID).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
