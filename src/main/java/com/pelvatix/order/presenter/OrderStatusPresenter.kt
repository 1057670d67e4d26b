/*
 * Presenter typed to NoticeView that holds an OrderApiService field but sends no requests.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.NoticeView
import com.pelvatix.order.service.OrderApiService

class OrderStatusPresenter : BasePresenter<NoticeView>() {
    lateinit var orderService: OrderApiService
}
