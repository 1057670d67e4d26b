/*
 * Queries a shop's orders with a set of optional filters and shows the result on an OrderListView.
 * The single method checks the network, shows loading, and subscribes to the service call under
 * lifecycleProvider. The observer casts the emission to the list response and hands it to
 * showOrderList. Exceptions during rendering are reported with every filter rebuilt into a request
 * object.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.QueryOrderListReq
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse
import com.pelvatix.order.presenter.view.OrderListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.util.ArrayList

class OrderListPresenter(): BasePresenter<OrderListView>() {
    /**
     * Must be assigned before queryOrderList is called, or the lateinit access throws.
     */
    internal lateinit var orderService: OrderApiService

    /**
     * Every filter after shopID is optional and forwarded unchanged; startTotal and endTotal are
     * not compared, and startDate and endDate are not parsed here.
     */
    fun queryOrderList(groupID: String, shopID: String, orderNo: String?, tableNo: String?, status: String?, payType: ArrayList<String>?, startDate: String?, endDate: String?, startTotal: Long?, endTotal: Long?,  foodName: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryOrderList(groupID, shopID, orderNo, tableNo, status, payType, startDate, endDate, startTotal, endTotal, foodName), object : BaseObserver<Any?>(view) {
            override fun onNext(model: Any?) {
                // This cast runs outside the try, so a null or wrongly typed emission is not
                // reported.
                handleResult(model as QueryOrderListResponse)
            }

            private fun handleResult(result: QueryOrderListResponse) {
                try {
                    view.showOrderList(result)
                } catch (e: java.lang.Exception) {
                    // All eleven arguments are copied into the report, so the logged request
                    // mirrors the exact filter set that failed to render.
                    ErrorReporter.reportError("/sass/order/queryOrderList.svc", QueryOrderListReq(groupID, shopID, orderNo, tableNo, status, payType, startDate, endDate, startTotal, endTotal, foodName).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
