/*
 * View contract that takes both a card type level list and a card info response, each through its
 * own show callback.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.data.protocol.response.QueryCardInfoResponse

interface CardLevelInfoView : BaseView {
    fun showCardLevels(response: GetCardTypeLevelListResponse)

    fun showCardInfo(response: QueryCardInfoResponse)
}
