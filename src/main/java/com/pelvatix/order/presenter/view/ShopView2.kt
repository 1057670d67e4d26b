/*
 * Receives one shop's parameters and the shop query result; showShopParams has the same signature
 * as in ShopParamsView.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryOneShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse

interface ShopView2 : BaseView {
    fun showShopParams(response: QueryOneShopParamsResponse)

    fun showShop(response: QueryShopResponse)
}
