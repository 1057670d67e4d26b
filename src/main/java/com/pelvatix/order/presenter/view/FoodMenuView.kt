/*
 * View contract taking two separate responses, food classes and a food info list, each through its
 * own show callback.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse

interface FoodMenuView : BaseView {
    fun showFoodClasses(response: QueryShopFoodClassResponse)

    fun showFoodInfos(response: QueryShopFoodInfoListResponse)
}
