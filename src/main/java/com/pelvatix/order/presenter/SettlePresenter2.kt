/*
 * Presenter for SeventhStubView with just an injected OrderApiService and no methods of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.SeventhStubView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class SettlePresenter2 : BasePresenter<SeventhStubView>() {
    @Inject
    lateinit var orderService: OrderApiService
}
