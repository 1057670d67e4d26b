/*
 * Holds only the injected OrderApiService for TenthStubView and defines no request methods.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.presenter.view.TenthStubView
import com.pelvatix.order.service.OrderApiService
import javax.inject.Inject

/**
 * 商品管理
 *
 */
class ShopFoodPresenter3 : BasePresenter<TenthStubView>() {

    @Inject
    lateinit var orderService: OrderApiService

}
