/*
 * Loads one page of customer records into a CustomerListView via
 * OrderApiService.queryCustomerInfos, using the same steps and error reporting as
 * CustomerInfosPresenter. The network check runs first and returns silently when offline.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryCustomerInfosReq
import com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.order.presenter.view.CustomerListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class CustomerListPresenter : BasePresenter<CustomerListView>() {
    @Inject lateinit var orderService: OrderApiService

    fun loadCustomerInfos(groupID: String, shopID: String?, pageIndex: Int, pageSize: Int) {
        if (!checkNetwork()) return

        orderService.queryCustomerInfos(groupID, shopID, pageIndex, pageSize)
                .subscribeWithLifecycle(
                        object : BaseObserver<QueryCustomerInfosResponse>(view) {
                            // A rendering failure is reported under the card-info endpoint path
                            // together with the paging request, and it is not passed on to the
                            // view.
                            override fun onNext(result: QueryCustomerInfosResponse) {
                                try {
                                    view.showCustomers(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/crm/cardInfoService_queryCardInfos.svc",
                                            QueryCustomerInfosReq(groupID, shopID, pageIndex, pageSize).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
