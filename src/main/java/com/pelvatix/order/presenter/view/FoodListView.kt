/*
 * View contract whose single callback receives a QueryFoodResponse to show.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryFoodResponse

interface FoodListView : BaseView {
    fun showFoods(response: QueryFoodResponse)
}
