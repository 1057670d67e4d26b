/*
 * Serves a ChannelSubjectView with two independent lookups: the channels of a group and the
 * subjects of one shop. Each method checks the network, shows loading, runs its OrderApiService
 * call and forwards the response to its own view method. Any exception raised while the view
 * handles the response is caught and reported. Neither method depends on the other having run
 * first.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.QueryChannelReq
import com.pelvatix.order.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.order.presenter.view.ChannelSubjectView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class ChannelSubjectPresenter : BasePresenter<ChannelSubjectView>() {

    /**
     * Has to be set before queryChannel or queryShopSubject is called, since it is lateinit.
     */
    lateinit var orderService: OrderApiService

    fun queryChannel(groupID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryChannels(groupID).execute(object : BaseObserver<QueryChannelResponse>(view) {
            override fun onNext(result: QueryChannelResponse) {
                try {
                    view.showChannels(result)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/shopapi/queryChannel.svc", QueryChannelReq(groupID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    fun queryShopSubject(groupID: String, shopID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // Both groupID and shopID are sent, and the same pair rebuilds the ShopSubjectQueryReq in
        // the error report.
        orderService.queryShopSubject(groupID, shopID).execute(object : BaseObserver<ShopSubjectQueryResponse>(view) {
            override fun onNext(result: ShopSubjectQueryResponse) {
                try {
                    view.showShopSubjects(result)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/shopapi/subjectQuery.svc", ShopSubjectQueryReq(groupID, shopID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

}
