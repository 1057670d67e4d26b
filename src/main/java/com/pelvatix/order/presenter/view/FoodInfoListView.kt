/*
 * View contract that shows a whole food info list, or a list response together with one of its
 * Records entries.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse

interface FoodInfoListView : BaseView {
    fun showFoodInfos(response: QueryShopFoodInfoListResponse)

    fun showFoodInfoRecords(response: QueryShopFoodInfoListResponse, records: QueryShopFoodInfoListResponse.Records)
}
