/*
 * Loads income and expense trading details and the settlement balance for a SettleBalanceView.
 * Both methods return early when checkNetwork fails. Otherwise they show loading and run an
 * OrderApiService Observable through execute, with a BaseObserver bound to the view and
 * lifecycleProvider. The service already shapes its results into a Pair or a Triple, which the
 * view receives whole. Exceptions from the view are caught and reported with a request object
 * rebuilt from the same inputs.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.execute
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.GetInOutComeListReq
import com.pelvatix.order.data.protocol.response.TradingDetailNew
import com.pelvatix.order.presenter.view.SettleBalanceView
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.GetSettleInfoReq
import com.pelvatix.provider.common.data.SettleBalanceRes
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class SettlePresenter : BasePresenter<SettleBalanceView>() {

    @Inject
    lateinit var orderService: OrderApiService


    /**
     * Every filter except tradeType is nullable and is forwarded unchanged, so a null last or
     * keyword reaches the service as null.
     */
    fun queryInOutComeList(tradeType: Int, groupID: String?, shopID: String?, beginDate: String?, endDate: String?, kw: String?, last: Long?) {
        if (!checkNetwork()) return

        view.showLoading()

        // The fixed "2" argument is repeated in the GetInOutComeListReq of the error report so the
        // report matches the request; the two must change together.
        val settleList = orderService.queryTradingDetail(tradeType, "2",
                groupID,
                shopID,
                beginDate,
                endDate,
                kw,
                last)

        settleList.execute(object : BaseObserver<Pair<TradingDetailNew, Boolean>>(view) {
                    override fun onNext(settleDetailDatas: Pair<TradingDetailNew, Boolean>) {
                        try {
                            view.showTradingDetail(settleDetailDatas)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/getInOutComeList",
                                    GetInOutComeListReq(tradeType, "2", groupID, shopID, beginDate, endDate, kw, last).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)

    }

    fun querySettleBalance(settleWay: Int,invoiceStatus: Int){
        if (!checkNetwork()) return

        view.showLoading()

        // settleWay and invoiceStatus are the only inputs, and GetSettleInfoReq rebuilds them for
        // the error report.
        val settleBalance = orderService.querySettleBalance(settleWay, invoiceStatus)

        settleBalance.execute(object : BaseObserver<Triple<String, String , SettleBalanceRes>>(view) {
                    override fun onNext(result: Triple<String, String ,SettleBalanceRes>) {
                        try {
                            view.showSettleBalance(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError("/getSettleBalance",
                                    GetSettleInfoReq(settleWay, invoiceStatus).toString(),
                                    ex)
                        }
                    }
                }, lifecycleProvider)
    }
}
