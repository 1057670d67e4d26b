/*
 * Receives card type level lists with separate loading and empty flags; unlike the area and
 * department views, it declares no error flag.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse

interface CardLevelView2 : BaseView {
    fun showCardLevels(response: GetCardTypeLevelListResponse)

    fun setCardLevelLoading(loading: Boolean)

    fun setCardLevelEmpty(empty: Boolean)
}
