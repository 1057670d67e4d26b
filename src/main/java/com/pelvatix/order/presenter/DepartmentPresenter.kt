/*
 * Presenter for an EmptyLoadView that only holds a lateinit OrderApiService, which must be
 * assigned before it is read.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.EmptyLoadView
import com.pelvatix.order.service.OrderApiService

class DepartmentPresenter : BasePresenter<EmptyLoadView>() {

    lateinit var orderService: OrderApiService

}
