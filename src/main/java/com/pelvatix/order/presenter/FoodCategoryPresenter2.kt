/*
 * Presenter for StubView that holds only an injected OrderApiService and defines no requests.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.StubView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

class FoodCategoryPresenter2: BasePresenter<StubView>() {

    @Inject
    lateinit var orderService: OrderApiService
}
