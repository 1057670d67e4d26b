/*
 * Sends user feedback text along with the app version and brand, then reports the Boolean outcome
 * to a FlagView.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.FeedbackReq
import com.pelvatix.order.presenter.view.FlagView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class FeedbackPresenter : BasePresenter<FlagView>() {
    lateinit var orderService: OrderApiService
    fun submitFeedback(content: String, appVersion: String, brand: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // The service returns a Boolean, which onNext forwards unchanged to view.onResult.
        orderService.feedback(content, appVersion, brand).execute(object : BaseObserver<Boolean>(view) {
            override fun onNext(result: Boolean) {
                try {
                    view.onResult(result)
                } catch (e: Exception) {
                    // Unlike the other presenters, the report label here is the plain string
                    // "feedback" rather than an endpoint path.
                    ErrorReporter.reportError("feedback", FeedbackReq(content, appVersion, brand).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
