/*
 * Fetches four order reports for one date range and filter set: counts, counts by subject, chart
 * data and counts by sub-type. All four methods take the same eight arguments in the same order
 * and forward them unchanged to an OrderApiService query. Each then hands the response to its own
 * OrderStatsView method. A failed network check ends a call before loading shows. After a result
 * arrives, only an exception from the view call is caught, and it is reported with the endpoint
 * path and a rebuilt request's toString(). The calls share no state, so a screen can issue them
 * together.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.CountOrderBySubjectReq
import com.pelvatix.order.data.protocol.request.CountOrderReq
import com.pelvatix.order.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.order.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.order.data.protocol.response.CountOrderRes
import com.pelvatix.order.data.protocol.response.OrderChartRes
import com.pelvatix.order.presenter.view.OrderStatsView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.util.ArrayList
import javax.inject.Inject

class ReportPresenter2 : BasePresenter<OrderStatsView>() {
    @Inject lateinit var orderService: OrderApiService

    /**
     * startReportDate and endReportDate are passed as strings with no parsing or range check here.
     * queryType, subjectIds, keyword and orderBy may be null and go through as null.
     */
    fun countOrder(groupID: String, shopID: String, startReportDate: String, endReportDate: String, queryType: String?, subjectIds: ArrayList<String>?, keyword: String?, orderBy: String?) {
        if (!checkNetwork()) return
        getView().showLoading()
        // The eight arguments are forwarded by position, so their order must match the parameters
        // of OrderApiService.countOrders.
        orderService.countOrders(groupID, shopID, startReportDate, endReportDate, queryType, subjectIds, keyword, orderBy)
                .subscribeWithLifecycle(object : BaseObserver<CountOrderRes>(getView()) {
                    override fun onNext(t: CountOrderRes) {
                        try {
                            // An exception from showOrderCount is caught and reported, not
                            // rethrown, so onNext returns normally.
                            getView().showOrderCount(t)
                        } catch (e: Exception) {
                            // CountOrderReq receives the arguments in the same order the service
                            // call got them, so the report records what was sent.
                            val req = CountOrderReq(groupID, shopID, startReportDate, endReportDate, queryType, subjectIds, keyword, orderBy)
                            ErrorReporter.reportError("/sass/report/countOrder.svc", req.toString(), e)
                        }
                    }

                }, hideLoading())
    }

    /**
     * Same flow as countOrder, but it calls queryOrderBySubject and shows the result with
     * showSubjectCount.
     */
    fun countOrderBySubject(groupID: String, shopID: String, startReportDate: String, endReportDate: String, queryType: String?, subjectIds: ArrayList<String>?, keyword: String?, orderBy: String?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryOrderBySubject(groupID, shopID, startReportDate, endReportDate, queryType, subjectIds, keyword, orderBy)
                .subscribeWithLifecycle(object : BaseObserver<CountOrderBySubjectRes>(getView()) {
                    override fun onNext(t: CountOrderBySubjectRes) {
                        try {
                            getView().showSubjectCount(t)
                        } catch (e: Exception) {
                            val req = CountOrderBySubjectReq(groupID, shopID, startReportDate, endReportDate, queryType, subjectIds, keyword, orderBy)
                            ErrorReporter.reportError("/sass/report/countOrderBySubject.svc", req.toString(), e)
                        }
                    }

                }, hideLoading())
    }

    fun orderChart(groupID: String, shopID: String, startReportDate: String, endReportDate: String, queryType: String?, subjectIds: ArrayList<String>?, keyword: String?, orderBy: String?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryOrderChart(groupID, shopID, startReportDate, endReportDate, queryType, subjectIds, keyword, orderBy)
                .subscribeWithLifecycle(object : BaseObserver<OrderChartRes>(getView()) {
                    override fun onNext(t: OrderChartRes) {
                        try {
                            getView().showOrderChart(t)
                        } catch (e: Exception) {
                            // The chart's error report is built with CountOrderBySubjectReq from
                            // the same eight arguments.
                            val req = CountOrderBySubjectReq(groupID, shopID, startReportDate, endReportDate, queryType, subjectIds, keyword, orderBy)
                            ErrorReporter.reportError("/sass/report/orderChart.svc", req.toString(), e)
                        }
                    }

                }, hideLoading())
    }

    /**
     * Calls countOrdersBySubType. Its error report also uses CountOrderBySubjectReq with the same
     * arguments.
     */
    fun countByOrderSubType(groupID: String, shopID: String, startReportDate: String, endReportDate: String, queryType: String?, subjectIds: ArrayList<String>?, keyword: String?, orderBy: String?) {
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.countOrdersBySubType(groupID, shopID, startReportDate, endReportDate, queryType, subjectIds, keyword, orderBy)
                .subscribeWithLifecycle(object : BaseObserver<CountByOrderSubTypeRes>(getView()) {
                    override fun onNext(t: CountByOrderSubTypeRes) {
                        try {
                            getView().showSubTypeCount(t)
                        } catch (e: Exception) {
                            val req = CountOrderBySubjectReq(groupID, shopID, startReportDate, endReportDate, queryType, subjectIds, keyword, orderBy)
                            ErrorReporter.reportError("/sass/report/countByOrderSubType.svc", req.toString(), e)
                        }
                    }

                }, hideLoading())
    }
}
