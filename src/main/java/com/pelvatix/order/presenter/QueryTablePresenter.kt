/*
 * Queries the tables of a shop and shows the response on a TableStatusView.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.QueryTableReq
import com.pelvatix.order.data.protocol.response.QueryTableResponse
import com.pelvatix.order.presenter.view.TableStatusView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class QueryTablePresenter : BasePresenter<TableStatusView>() {

    lateinit var orderService: OrderApiService

    /**
     * shopID comes first here, unlike the groupID-first order of the other presenters. groupID,
     * areaID and tableStatus may be null and are forwarded as null. openDate and closeDate are
     * Long values passed through unchanged, so 0 stays 0.
     */
    fun queryTable(shopID: String, groupID: String?, areaID: String?, tableStatus: String?, openDate: Long, closeDate: Long) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryTables(shopID, groupID, areaID, tableStatus, openDate, closeDate).execute(object : BaseObserver<QueryTableResponse>(view) {
            override fun onNext(result: QueryTableResponse) {
                try {
                    view.showTableStatus(result)
                } catch (e: Exception) {
                    // The error report rebuilds QueryTableReq from the same six arguments in the
                    // same order, with shopID first.
                    ErrorReporter.reportError("/deptapi/queryTable.svc", QueryTableReq(shopID, groupID, areaID, tableStatus, openDate, closeDate).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
