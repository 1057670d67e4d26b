/*
 * Presenter typed to ActionView that only carries an OrderApiService field and makes no requests
 * of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.ActionView
import com.pelvatix.order.service.OrderApiService

class CheckoutPresenter2 : BasePresenter<ActionView>() {
    lateinit var orderService: OrderApiService
}
