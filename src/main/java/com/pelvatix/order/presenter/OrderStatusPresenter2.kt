/*
 * Injects OrderApiService into a presenter bound to ReportView2. It defines no request methods of
 * its own.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.ReportView2
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class OrderStatusPresenter2 : BasePresenter<ReportView2>() {
    @Inject lateinit var orderService: OrderApiService
}
