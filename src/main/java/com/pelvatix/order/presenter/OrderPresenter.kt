/*
 * Presenter for a SaveMoneyBaseView that only holds a lateinit OrderApiService, which must be
 * assigned before it is read.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.SaveMoneyBaseView
import com.pelvatix.order.service.OrderApiService

class OrderPresenter : BasePresenter<SaveMoneyBaseView>() {

    lateinit var orderService: OrderApiService

}
