/*
 * A single callback for a view that receives one shop's parameters.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryOneShopParamsResponse

interface ShopParamsView : BaseView {
    fun showShopParams(response: QueryOneShopParamsResponse)
}
