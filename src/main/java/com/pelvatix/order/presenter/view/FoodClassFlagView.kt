/*
 * View contract that shows food classes and takes Boolean results, either plain or paired with an
 * Int flag.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse

interface FoodClassFlagView : BaseView {
    fun showFoodClasses(response: QueryShopFoodClassResponse)

    fun onResult(result : Boolean)

    fun onResultIndexed(result : Boolean, flag : Int)
}
