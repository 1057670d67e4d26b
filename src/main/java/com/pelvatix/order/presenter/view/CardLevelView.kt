/*
 * View contract that takes one GetCardTypeLevelListResponse through showCardLevels to display it.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse

interface CardLevelView : BaseView {
    fun showCardLevels(response: GetCardTypeLevelListResponse)
}
