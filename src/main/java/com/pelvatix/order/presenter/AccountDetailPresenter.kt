/*
 * Loads the account detail through OrderApiService and passes the response to AccountDetailView.
 * Any exception the view throws while showing it is caught and reported.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.response.AccountDetailResponse
import com.pelvatix.order.presenter.view.AccountDetailView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class AccountDetailPresenter : BasePresenter<AccountDetailView>() {
    @Inject lateinit var orderService: OrderApiService

    fun queryAccountDetail() {
        // When checkNetwork() is false the method returns at once, so no loading indicator is
        // shown and no request is made.
        if (!checkNetwork()) return
        getView().showLoading()
        orderService.queryAccountDetail()
                .subscribeWithLifecycle(object : BaseObserver<AccountDetailResponse>(getView()) {
                    override fun onNext(t: AccountDetailResponse) {
                        try {
                            getView().showAccountDetail(t)
                        } catch (e: Exception) {
                            // Only a failure inside showAccountDetail is caught here. The query
                            // takes no arguments, so the report carries no request data.
                            ErrorReporter.reportError("/account/detail.svc", "", e)
                        }
                    }
                }, hideLoading())
    }
}
