/*
 * Sends table and area requests for a shop through orderService and passes each result to the
 * AreaToggleView. Every method runs the same sequence: a network guard, showLoading, a
 * subscription whose observer casts the payload, then a single view callback. Failures inside that
 * callback are reported to ErrorReporter with a path string and a request object rebuilt from the
 * arguments. Table fields arrive as nullable Strings and pass through without checks.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.AddOneTableReq
import com.pelvatix.order.data.protocol.request.DeleteTablesReq
import com.pelvatix.order.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.order.data.protocol.request.UpdateOneTableReq
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.order.presenter.view.AreaToggleView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class TablePresenter : BasePresenter<AreaToggleView>() {

    /**
     * Must be assigned before any method here runs; being lateinit, an early read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderApiService

    /**
     * areaID, tableName and seatCount may be null and are forwarded as they are, both to
     * updateRegister and, on failure, into AddOneTableReq. seatCount stays a String, so no count
     * is parsed or range-checked here.
     */
    fun addTable(groupID: String, shopID: String, areaID: String?, tableName: String?, seatCount: String?) {
        if (!checkNetwork()) {
            // Returning here skips showLoading and every callback, so the view sees no change when
            // offline.
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.updateRegister(groupID, shopID, areaID, tableName, seatCount),
                object : BaseObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        // A non-Boolean payload throws at this cast, outside the try, and is not
                        // reported through ErrorReporter.
                        onResult(t as Boolean)
                    }

                    fun onResult(result: Boolean) {
                        try {
                            // The Boolean is passed straight to setAreaLoading; this presenter
                            // does not interpret true or false itself.
                            view.setAreaLoading(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError(
                                    "/deptapi/addOneTable.svc",
                                    AddOneTableReq(groupID, shopID, areaID, tableName, seatCount).toString(),
                                    e
                            )
                        }

                    }
                }, hideLoading())
    }


    /**
     * tableID comes before areaID, which is the order updateShopDepartment receives them in. Both
     * are String?, so swapping them at a call site still compiles and sends the values to the
     * wrong fields.
     */
    fun updateTable(groupID: String, shopID: String, tableID: String?, areaID: String?,
                             tableName: String?, seatCount: String?) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.updateShopDepartment(groupID, shopID, tableID, areaID, tableName,
                seatCount),
                object : BaseObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        onResult(t as Boolean)
                    }

                    fun onResult(result: Boolean) {
                        try {
                            view.setAreaEmpty(result)
                        } catch (e: Exception) {
                            // The failure report rebuilds UpdateOneTableReq from the same six
                            // arguments, nulls included, for its text form.
                            ErrorReporter.reportError(
                                    "/deptapi/updateOneTable.svc",
                                    UpdateOneTableReq(groupID, shopID, tableID, areaID, tableName, seatCount).toString(),
                                    e)
                        }

                    }
                }, hideLoading())
    }


    /**
     * Needs only the group and shop IDs. The response is cast to QueryGroupbyAreaResponse and
     * passed whole to view.showAreas.
     */
    fun queryGroupbyArea(groupID: String, shopID: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryGroupByArea(groupID, shopID),
                object : BaseObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        onResult(t as QueryGroupbyAreaResponse)
                    }

                    fun onResult(result: QueryGroupbyAreaResponse) {
                        try {
                            view.showAreas(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError(
                                    "/deptapi/queryGroupbyArea.svc",
                                    QueryGroupbyAreaReq(groupID, shopID).toString(),
                                    e
                            )
                        }

                    }
                }, hideLoading())
    }


    /**
     * Takes a single non-null tableID and sends it with the group and shop IDs to
     * updateCardTypeBaseInfo. The Boolean result goes to view.setAreaError.
     */
    fun deleteTable(groupID: String, shopID: String, tableID: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.updateCardTypeBaseInfo(groupID, shopID, tableID),
                object : BaseObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        onResult(t as Boolean)
                    }

                    fun onResult(result: Boolean) {
                        try {
                            view.setAreaError(result)
                        } catch (e: Exception) {
                            // On a callback failure, the single tableID is wrapped in
                            // DeleteTablesReq together with the group and shop IDs, so the report
                            // shows which table was targeted.
                            ErrorReporter.reportError(
                                    "/deptapi/deleteOneTable.svc",
                                    DeleteTablesReq(groupID, shopID, tableID).toString(),
                                    e)
                        }

                    }
                }, hideLoading())
    }
}
