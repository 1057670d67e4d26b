/*
 * Presenter for SixthStubView holding only an injected OrderApiService field; it issues no
 * requests of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.SixthStubView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class InfoPresenter :
    BasePresenter<SixthStubView>() {
    @Inject
    lateinit var orderService:
            OrderApiService
}
