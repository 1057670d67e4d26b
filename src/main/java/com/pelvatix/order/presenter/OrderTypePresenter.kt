/*
 * Injects OrderApiService into a presenter bound to OrderTypeView. It defines no request methods
 * of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.OrderTypeView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class OrderTypePresenter : BasePresenter<OrderTypeView>() {
    @Inject lateinit var orderService: OrderApiService
}
