/*
 * Confirms a login for a device and account through OrderApiService.updateSettingValue, then
 * reports the Boolean result together with the login subject to a MessageResultView.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.LoginConfirmReq
import com.pelvatix.order.presenter.view.MessageResultView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class LoginConfirmPresenter : BasePresenter<MessageResultView>() {

    lateinit var orderService: OrderApiService

    /**
     * confirmUserId is a Long while the other identifiers are strings, and all four go to the
     * service in this order.
     */
    fun confirmLogin(deviceID: String, confirmUserId: Long, accountID: String, loginSubject: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.updateSettingValue(deviceID, confirmUserId, accountID, loginSubject).execute(object : BaseObserver<Boolean>(view) {
            override fun onNext(result: Boolean) {
                try {
                    // loginSubject is handed back with the result, so the view receives both from
                    // this one callback.
                    view.onResultMessage(result, loginSubject)
                } catch (e: Exception) {
                    // The report recreates the request from the four arguments sent to
                    // updateSettingValue.
                    ErrorReporter.reportError("/auth/loginConfirm.svc", LoginConfirmReq(deviceID, confirmUserId, accountID, loginSubject).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
