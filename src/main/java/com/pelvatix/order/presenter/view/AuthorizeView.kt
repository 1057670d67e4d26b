/*
 * View contract for two separate results, an authorize URL query response and a shop authorize
 * query response, each with its own callback.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.data.protocol.response.QueryShopAuthorizeResponse

interface AuthorizeView : BaseView {
    fun showAuthorizeUrl(response: QueryAuthorizeURLResponse)

    fun showShopAuthorize(response: QueryShopAuthorizeResponse)
}
