/*
 * Fetches the channel list of a group and passes it to a ChannelView.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.QueryChannelReq
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.presenter.view.ChannelView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class ChannelListPresenter : BasePresenter<ChannelView>() {

    lateinit var orderService: OrderApiService

    fun queryChannel(groupID: String) {
        // With no network the method returns before showLoading, leaving the view untouched.
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryChannels(groupID).execute(object : BaseObserver<QueryChannelResponse>(view) {
            override fun onNext(result: QueryChannelResponse) {
                try {
                    // A failure while the view renders the channels is caught below and reported
                    // under the channel query path, with a QueryChannelReq rebuilt from groupID.
                    view.showChannels(result)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/shopapi/queryChannel.svc", QueryChannelReq(groupID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
