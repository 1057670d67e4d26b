/*
 * Fetches sold-food ranking data for a shop over a report date range and displays it on a
 * RankSaleView.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.rankSaleFoodReq
import com.pelvatix.order.data.protocol.response.RankSaleFoodResponse
import com.pelvatix.order.presenter.view.RankSaleView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class RankSaleFoodPresenter : BasePresenter<RankSaleView>() {

    lateinit var orderService: OrderApiService
    /**
     * employeeID, page and group are nullable and sent as given. page is a String, not a number,
     * so any paging format is left to queryRankSaleFoods.
     */
    fun rankSaleFood(groupID: String, shopID: String, employeeID: String?, startReportDate: String, endReportDate: String, page: String?, group: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryRankSaleFoods(groupID, shopID, employeeID, startReportDate, endReportDate, page, group).execute(object : BaseObserver<RankSaleFoodResponse>(view) {
            override fun onNext(result: RankSaleFoodResponse) {
                try {
                    view.showRankSaleFoods(result)
                } catch (e: Exception) {
                    // The report object is built from all seven query arguments in call order.
                    ErrorReporter.reportError("/quickpay/report/rankSaleFood.svc", rankSaleFoodReq(groupID, shopID, employeeID, startReportDate, endReportDate, page, group).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
