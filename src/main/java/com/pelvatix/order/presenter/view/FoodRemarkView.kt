/*
 * View contract with one callback receiving a QueryFoodRemarkResponse for display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryFoodRemarkResponse

interface FoodRemarkView : BaseView {
    fun showFoodRemarks(response: QueryFoodRemarkResponse)
}
