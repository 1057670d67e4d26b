/*
 * View contract that shows a food remark list and also receives a Boolean result.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryFoodRemarkResponse

interface FoodRemarkFlagView : BaseView {
    fun showFoodRemarks(response: QueryFoodRemarkResponse)

    fun onResult(result : Boolean)
}
