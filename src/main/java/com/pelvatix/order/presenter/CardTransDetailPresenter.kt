/*
 * Loads card transaction details for a CardTransView by passing its filters to
 * OrderApiService.queryCardTransDetail and rendering the response with showCardTransDetail. If
 * checkNetwork fails, the request is skipped entirely. Otherwise a loading state is shown before
 * the request starts.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.GetCardTransDetailReq
import com.pelvatix.order.data.protocol.response.GetCardTransDetailResponse
import com.pelvatix.order.presenter.view.CardTransView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class CardTransDetailPresenter : BasePresenter<CardTransView>() {
    @Inject lateinit var orderService: OrderApiService

    fun loadCardTransDetail(startTime: Long?, endTime: Long?,
                            groupID: String, shopID: String, cardNo: String?,
                            beginDate: String?, endDate: String?, queryType: String?) {
        if (!checkNetwork()) return

        view.showLoading()
        // The eighth argument is the fixed value "60". The same value is rebuilt into
        // GetCardTransDetailReq below, so a change here must be mirrored there to keep error
        // reports accurate.
        orderService.queryCardTransDetail(startTime, endTime, groupID, shopID, cardNo, beginDate, endDate, "60", queryType)
                .subscribeWithLifecycle(
                        object : BaseObserver<GetCardTransDetailResponse>(view) {
                            override fun onNext(result: GetCardTransDetailResponse) {
                                try {
                                    view.showCardTransDetail(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/crm/crmTransDetailService_getCardTransDetail.svc",
                                            GetCardTransDetailReq(startTime, endTime, groupID, shopID, cardNo, beginDate, endDate, "60", queryType).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
