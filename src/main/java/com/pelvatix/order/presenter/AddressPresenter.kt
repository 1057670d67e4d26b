/*
 * Loads addresses for a code and level through OrderApiService and hands them to an AddressView.
 * Any exception from showAddresses goes to ErrorReporter with the request rebuilt from code and
 * level.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.QueryAddressesCodeReq
import com.pelvatix.order.data.protocol.response.QueryAddressesResponse
import com.pelvatix.order.presenter.view.AddressView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class AddressPresenter : BasePresenter<AddressView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * Returns without touching the view when checkNetwork() fails. It shows no loading state
     * before subscribing, so this method itself makes only one view call, showAddresses.
     */
    fun queryAddresses(code: String, level: String) {
        if (!checkNetwork()) {
            return
        }

        orderService.queryAddresses(code, level)
                .subscribeWithLifecycle(object : BaseObserver<QueryAddressesResponse>(view) {

                    override fun onNext(result: QueryAddressesResponse) {
                        try {
                            view.showAddresses(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/shopapi/queryAddresses.svc",
                                    QueryAddressesCodeReq(code, level).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

}
