/*
 * Loads one page of the trade list with the given filters and shows it with showTradeList. Any
 * exception the view throws is reported together with the full filter set.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import com.pelvatix.order.presenter.view.TradeListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.util.ArrayList
import javax.inject.Inject

class TradeListPresenter : BasePresenter<TradeListView>() {
    @Inject lateinit var orderService: OrderApiService

    /**
     * Every filter except queryType is nullable and passed through unchanged, including pageNo as
     * a nullable Long.
     */
    fun queryTradeList(queryType: Int, groupID: String?, shopID: String?, startTime: String?, pageNo: Long?, endTime: String?, payType: String?, tradeNo: String?, cashier: String?, channels: ArrayList<String>?, remark: String?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryTradeList(queryType, groupID, shopID, startTime, pageNo, endTime, payType, tradeNo, cashier, channels, remark)
                .subscribeWithLifecycle(object : BaseObserver<Pair<NewTradeListRes, Boolean>>(getView()) {
                    override fun onNext(t: Pair<NewTradeListRes, Boolean>) {
                        try {
                            getView().showTradeList(t)
                        } catch (e: Exception) {
                            // NewTradeListReq takes the eleven arguments in the same order as the
                            // service call, so the report matches the query that was sent.
                            val req = com.pelvatix.order.data.protocol.request.NewTradeListReq(queryType, groupID, shopID, startTime, pageNo, endTime, payType, tradeNo, cashier, channels, remark)
                            ErrorReporter.reportError("/v3/getTradeList", req.toString(), e)
                        }
                    }
                }, hideLoading())
    }
}
