/*
 * View contract whose single callback receives a QueryChannelResponse to display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.QueryChannelResponse

interface ChannelView : BaseView {
    fun showChannels(response: QueryChannelResponse)
}
