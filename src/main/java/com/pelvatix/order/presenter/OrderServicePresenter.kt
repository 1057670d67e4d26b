/*
 * Declares a presenter for a ClearView that holds only the injected OrderApiService and defines no
 * requests of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.ClearView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class OrderServicePresenter : BasePresenter<ClearView>() {
    @Inject lateinit var orderService: OrderApiService
}
