/*
 * Injects OrderApiService into a presenter bound to PayDetailView. It defines no request methods
 * of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.PayDetailView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class OrderDetailPresenter2 : BasePresenter<PayDetailView>() {
    @Inject lateinit var orderService: OrderApiService
}
