/*
 * Loads one page of customer records for a CustomerInfoView, forwarding the group, optional shop
 * and paging arguments unchanged to OrderApiService.queryCustomerInfos. The body matches
 * CustomerListPresenter except for the view type it renders into. No loading state is shown before
 * the request.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryCustomerInfosReq
import com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.order.presenter.view.CustomerInfoView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class CustomerInfosPresenter : BasePresenter<CustomerInfoView>() {
    @Inject lateinit var orderService: OrderApiService

    /**
     * pageIndex and pageSize are not checked here and go to the service as given. shopID may be
     * null.
     */
    fun loadCustomerInfos(groupID: String, shopID: String?, pageIndex: Int, pageSize: Int) {
        if (!checkNetwork()) return

        orderService.queryCustomerInfos(groupID, shopID, pageIndex, pageSize)
                .subscribeWithLifecycle(
                        object : BaseObserver<QueryCustomerInfosResponse>(view) {
                            override fun onNext(result: QueryCustomerInfosResponse) {
                                try {
                                    view.showCustomers(result)
                                } catch (e: Exception) {
                                    // A rendering failure is reported together with a
                                    // QueryCustomerInfosReq holding the same four arguments as the
                                    // query.
                                    ErrorReporter.reportError("/crm/cardInfoService_queryCardInfos.svc",
                                            QueryCustomerInfosReq(groupID, shopID, pageIndex, pageSize).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
