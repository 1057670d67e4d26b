/*
 * Lists the levels of one card type for a CardLevelView through
 * OrderApiService.queryCardTypeLevels. It passes null for the two optional filters that
 * CardInfoPresenter fills in. No loading state is shown, and a failure inside view.showCardLevels
 * is caught and reported with the endpoint path and a matching request object.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.GetCardTypeLevelListReq
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.presenter.view.CardLevelView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class CardTypeLevelPresenter2 : BasePresenter<CardLevelView>() {
    @Inject lateinit var orderService: OrderApiService

    fun loadCardTypeLevelList(groupID: String, shopID: String, cardTypeID: String) {
        if (!checkNetwork()) return

        // Both trailing nulls are mirrored in the GetCardTypeLevelListReq built for error reports.
        orderService.queryCardTypeLevels(groupID, shopID, cardTypeID, null, null)
                .subscribeWithLifecycle(
                        object : BaseObserver<GetCardTypeLevelListResponse>(view) {
                            override fun onNext(result: GetCardTypeLevelListResponse) {
                                try {
                                    view.showCardLevels(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/crm/cardTypeLevelService_getCardTypeLevelList.svc",
                                            GetCardTypeLevelListReq(groupID, shopID, cardTypeID, null, null).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
