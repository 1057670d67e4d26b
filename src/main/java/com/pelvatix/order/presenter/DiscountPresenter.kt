/*
 * Presenter typed to ReadyView that holds an OrderApiService field and defines no request methods.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.ReadyView
import com.pelvatix.order.service.OrderApiService

class DiscountPresenter : BasePresenter<ReadyView>() {
    lateinit var orderService: OrderApiService
}
