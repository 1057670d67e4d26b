/*
 * View contract with one callback receiving a GetCardTransDetailResponse for display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetCardTransDetailResponse

interface CardTransView : BaseView {
    fun showCardTransDetail(response : GetCardTransDetailResponse)
}
