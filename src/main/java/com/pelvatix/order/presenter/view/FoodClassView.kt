/*
 * View contract with a single callback that receives a QueryShopFoodClassResponse.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse

interface FoodClassView : BaseView {
    fun showFoodClasses(response: QueryShopFoodClassResponse)
}
