/*
 * View contract for a login result, a shop list, and two forms of Boolean outcome, one of which
 * carries a message string.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.AuthLoginResponse
import com.pelvatix.order.data.protocol.response.QueryShopListResponse

interface LoginShopView : BaseView {
    fun showLogin(response: AuthLoginResponse)

    fun showShops(response: QueryShopListResponse)

    fun onResult(result : Boolean)

    fun onResultMessage(result: Boolean, message : String)
}
