/*
 * Runs two checks through OrderApiService for an OptionPairAltView. The first is keyed only by
 * group and shop; the second also sends an employee number, a password and a code. Each check
 * returns a Boolean that goes straight to setFlagA or setFlagB, after the usual network check and
 * loading state. Exceptions from those view calls are reported to ErrorReporter with the endpoint
 * path and a rebuilt request.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.ResetPasswordReq
import com.pelvatix.order.data.protocol.request.ResetSmsReq
import com.pelvatix.order.presenter.view.OptionPairAltView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ResetPresenter : BasePresenter<OptionPairAltView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * Calls checkItem with the two ids, and the Boolean it emits goes unchanged to setFlagA. A
     * failure inside setFlagA is reported with a ResetSmsReq built from the same ids.
     */
    fun resetSms(groupId: String,
                 shopId: String) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        orderService.checkItem(groupId, shopId)
                .subscribeWithLifecycle(object : BaseObserver<Boolean>(view) {

                    override fun onNext(result: Boolean) {
                        try {
                            view.setFlagA(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/account/detail.svc",
                                    ResetSmsReq(groupId, shopId).toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

    /**
     * shopEmpPwd and code go to checkShopAction as given. Only the Boolean result reaches the
     * view, through setFlagB.
     */
    fun resetPassword(groupId: String,
                      shopId: String,
                      shopEmpNo: String,
                      shopEmpPwd: String,
                      code: String) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        orderService.checkShopAction(groupId, shopId, shopEmpNo, shopEmpPwd, code)
                .subscribeWithLifecycle(object : BaseObserver<Boolean>(view) {

                    override fun onNext(result: Boolean) {
                        try {
                            view.setFlagB(result)
                        } catch (e: Exception) {
                            // The request rebuilt here has the password and code masked before
                            // its text goes into the error report.
                            ErrorReporter.reportError("/account/detail.svc",
                                    ResetPasswordReq(groupId, shopId, shopEmpNo, "***", "***").toString(), e)
                        }
                    }

                }, lifecycleProvider)
    }

}
