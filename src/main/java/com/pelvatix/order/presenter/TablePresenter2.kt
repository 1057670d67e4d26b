/*
 * Loads one page of tables for a shop, optionally filtered by group, table type and state, and
 * shows them on a TableView. The method checks connectivity, shows loading, and subscribes under
 * lifecycleProvider. The observer casts the emission to the table response and passes it to
 * showTables. Exceptions raised while rendering are reported with every argument rebuilt into a
 * request.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryTableReq
import com.pelvatix.order.data.protocol.response.QueryTableResponse
import com.pelvatix.order.presenter.view.TableView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

/**
 * 桌台管理Presenter
 */
class TablePresenter2 : BasePresenter<TableView>() {
    /**
     * Must be injected before queryTable is called, or the lateinit read throws.
     */
    internal lateinit var orderService: OrderApiService

    /**
     * Unlike the other presenters, shopID comes first and groupId is nullable, and the service and
     * the report both keep this order.
     */
    fun queryTable(shopID: String, groupId: String?, tableTypeId: String?, state: String?, page: Long, pageSize: Long) {
        if (!checkNetwork()) return
        view.showLoading()
        // page and pageSize are Long values passed through without range checks.
        subscribeWithLifecycle(orderService.queryTables(shopID, groupId, tableTypeId, state, page, pageSize),
                object : BaseObserver<Any?>(view) {
                    override fun onNext(model: Any?) {
                        // A null or differently typed emission throws at this cast, outside the
                        // try.
                        handleResult(model as QueryTableResponse)
                    }

                    private fun handleResult(result: QueryTableResponse) {
                        try {
                            view.showTables(result)
                        } catch (e: Exception) {
                            // The report includes the paging values, so it shows which page failed
                            // to render.
                            ErrorReporter.reportError("/deptapi/queryTable.svc", QueryTableReq(shopID, groupId, tableTypeId, state, page, pageSize).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
