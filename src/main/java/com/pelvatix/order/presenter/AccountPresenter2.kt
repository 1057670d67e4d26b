/*
 * Presenter for FifthStubView that only holds an injected OrderApiService and defines no requests.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.FifthStubView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class AccountPresenter2 : BasePresenter<FifthStubView>() {
    @Inject
    lateinit var orderService: OrderApiService
}
