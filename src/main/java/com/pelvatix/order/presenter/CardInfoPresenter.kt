/*
 * Fetches membership card data for a CardLevelInfoView: one method queries a single card's info,
 * and the other lists the levels of a card type. Each method checks the network, calls the
 * injected OrderApiService, and subscribes a BaseObserver bound to the view and the presenter's
 * lifecycleProvider, which hands the response to a view method. The only exceptions caught here
 * are those thrown while the view renders a response. They are reported with the endpoint path and
 * a request object rebuilt from the same arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.GetCardTypeLevelListReq
import com.pelvatix.order.data.protocol.request.QueryCardInfoReq
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.order.presenter.view.CardLevelInfoView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class CardInfoPresenter : BasePresenter<CardLevelInfoView>() {
    /**
     * Set by injection. Because the property is lateinit, calling either load method before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var orderService: OrderApiService

    fun loadCardInfo(groupID: String, shopID: String, cardTypeID: String?,
                     cardNo: String?, mobile: String?, includeDetail: Boolean) {
        // When there is no network, the method returns before showing a loading state, so no
        // request is made and no view callback runs.
        if (!checkNetwork()) return

        view.showLoading()
        orderService.queryCardInfo(groupID, shopID, cardTypeID, cardNo, mobile, includeDetail)
                .subscribeWithLifecycle(
                        object : BaseObserver<QueryCardInfoResponse>(view) {
                            override fun onNext(result: QueryCardInfoResponse) {
                                try {
                                    view.showCardInfo(result)
                                } catch (e: Exception) {
                                    // The request object is rebuilt from the same six arguments
                                    // passed to queryCardInfo, so the two argument lists must
                                    // change together.
                                    ErrorReporter.reportError("/crm/cardInfoService_queryCardInfo.svc",
                                            QueryCardInfoReq(groupID, shopID, cardTypeID, cardNo, mobile, includeDetail).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }

    fun loadCardTypeLevelList(groupID: String, shopID: String, cardTypeID: String,
                              isSupportConsume: String?) {
        if (!checkNetwork()) return

        // Unlike loadCardInfo, this method shows no loading state. The last argument is the fixed
        // string LEVEL_DETAIL, and it is repeated in the report request below so the two stay in
        // step.
        orderService.queryCardTypeLevels(groupID, shopID, cardTypeID, isSupportConsume, "LEVEL_DETAIL")
                .subscribeWithLifecycle(
                        object : BaseObserver<GetCardTypeLevelListResponse>(view) {
                            override fun onNext(result: GetCardTypeLevelListResponse) {
                                try {
                                    view.showCardLevels(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/crm/cardTypeLevelService_getCardTypeLevelList.svc",
                                            GetCardTypeLevelListReq(groupID, shopID, cardTypeID, isSupportConsume, "LEVEL_DETAIL").toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
