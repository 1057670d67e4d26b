/*
 * Presenter bound to OrderView that holds an OrderApiService field but defines no request methods.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.service.OrderApiService

class AccountStatusPresenter : BasePresenter<OrderView>() {
    lateinit var orderService: OrderApiService

}
