/*
 * View contract that combines food classes, food info lists and a Boolean result.
 * showFoodInfoRecords takes a list response together with a Records value of that response's
 * nested type.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse

interface FoodInfoView : BaseView {
    fun showFoodClasses(response: QueryShopFoodClassResponse)
    fun showFoodInfos(response: QueryShopFoodInfoListResponse)
    fun showFoodInfoRecords(response: QueryShopFoodInfoListResponse, records: QueryShopFoodInfoListResponse.Records)
    fun onResult(result : Boolean)
}
