/*
 * Loads one trade's pay terminal detail through queryPayTerminal and shows it with
 * showPayTerminal. Any exception thrown while showing it is caught and reported.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.TradeDetailReq
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.order.presenter.view.PayTerminalView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class TradeDetailPresenter : BasePresenter<PayTerminalView>() {
    @Inject lateinit var orderService: OrderApiService

    /**
     * payOrderNo and orderKey are required. terminalId may be null and is forwarded unchanged.
     */
    fun queryTradeDetail(payOrderNo: String, orderKey: String, terminalId: String?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryPayTerminal(payOrderNo, orderKey, terminalId)
                .subscribeWithLifecycle(object : BaseObserver<NewPayTerminal>(getView()) {
                    override fun onNext(t: NewPayTerminal) {
                        try {
                            getView().showPayTerminal(t)
                        } catch (e: Exception) {
                            // TradeDetailReq rebuilds the three arguments, so the report records
                            // which trade failed to display.
                            val req = TradeDetailReq(payOrderNo, orderKey, terminalId)
                            ErrorReporter.reportError("/v2/queryTradeDetail", req.toString(), e)
                        }
                    }
                }, hideLoading())
    }
}
