/*
 * Fetches count and histogram report data for a time range and hands each result to a ReportView.
 * Both methods take the same five arguments and follow the same flow: network check, loading
 * state, service call, then a view call. The count view receives type, startTime and endTime
 * beside the result, and the histogram view also receives flag. Exceptions from the view calls go
 * to ErrorReporter with the request rebuilt from all five arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.ReportQueryCountReq
import com.pelvatix.order.data.protocol.request.ReportQueryHistogramReq
import com.pelvatix.order.data.protocol.response.ReportQueryCountRes
import com.pelvatix.order.data.protocol.response.ReportQueryHistogramRes
import com.pelvatix.order.presenter.view.ReportView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ReportPresenter : BasePresenter<ReportView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * shopId is the only nullable input and is sent as given. startTime and endTime are plain
     * Strings with no parsing or ordering check here.
     */
    fun queryCount(type: Int,
                   shopId: Int?,
                   startTime: String,
                   endTime: String,
                   flag: Int) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        orderService.queryReportCount(type, shopId, startTime, endTime, flag)
                .subscribeWithLifecycle(object : BaseObserver<ReportQueryCountRes>(view) {

                    override fun onNext(result: ReportQueryCountRes) {
                        try {
                            // type and the time range come from the captured arguments, not from
                            // the result, so the view gets exactly the values that were requested.
                            view.showCountReport(result, type, startTime, endTime)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/report/query/count",
                                    ReportQueryCountReq(type, shopId, startTime, endTime, flag).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

    fun queryHistogram(type: Int,
                       shopId: Int?,
                       startTime: String,
                       endTime: String,
                       flag: Int) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        // Calls queryReportHistogramByShop with the same arguments, in the same order, as the
        // count query.
        orderService.queryReportHistogramByShop(type, shopId, startTime, endTime, flag)
                .subscribeWithLifecycle(object : BaseObserver<ReportQueryHistogramRes>(view) {

                    override fun onNext(result: ReportQueryHistogramRes) {
                        try {
                            view.showHistogramReport(result, type, startTime, endTime, flag)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/report/query/histogram",
                                    ReportQueryHistogramReq(type, shopId, startTime, endTime, flag).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

}
