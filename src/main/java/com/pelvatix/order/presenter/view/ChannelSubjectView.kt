/*
 * View contract for two lists, channels from QueryChannelResponse and shop subjects from
 * ShopSubjectQueryResponse, each shown by its own callback.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse

interface ChannelSubjectView : BaseView {
    fun showChannels(response: QueryChannelResponse)

    fun showShopSubjects(response: ShopSubjectQueryResponse)
}
