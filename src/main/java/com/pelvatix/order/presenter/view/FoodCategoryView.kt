/*
 * View contract whose one callback receives a ListFoodCategoryResponse to display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.ListFoodCategoryResponse

interface FoodCategoryView : BaseView {
    fun showFoodCategories(response: ListFoodCategoryResponse)
}
