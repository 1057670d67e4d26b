/*
 * Declares a presenter for a SaveMoneyAckView that holds an injectable orderService but sends no
 * requests of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.SaveMoneyAckView
import com.pelvatix.order.service.OrderApiService

class ShopDetailPresenter : BasePresenter<SaveMoneyAckView>() {
    internal lateinit var orderService: OrderApiService
}
