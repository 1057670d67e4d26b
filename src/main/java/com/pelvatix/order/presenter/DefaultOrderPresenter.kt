/*
 * Declares a presenter for a TaskView that holds only the injected OrderApiService and defines no
 * requests of its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.TaskView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class DefaultOrderPresenter : BasePresenter<TaskView>() {
    @Inject lateinit var orderService: OrderApiService
}
