/*
 * View contract with one callback receiving a QueryShopResponse.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopResponse

interface ShopView : BaseView {
    fun showShop(response: QueryShopResponse)
}
