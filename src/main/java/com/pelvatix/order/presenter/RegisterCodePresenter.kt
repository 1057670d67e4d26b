/*
 * Drives the two registration SMS steps: sending a code for a license and mobile, then validating
 * the code the user entered. Both methods return early when checkNetwork() is false, show loading,
 * and subscribe one OrderApiService call through CommonUtils.subscribeWithLifecycle. The Boolean
 * reply goes to OptionPairView.setFlagA or setFlagB respectively. A view call that throws is
 * caught and sent to ErrorReporter with the endpoint path and the request object's text.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.RegisterSmsCodeReq
import com.pelvatix.order.data.protocol.request.RegisterValidateCodeReq
import com.pelvatix.order.presenter.view.OptionPairView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class RegisterCodePresenter : BasePresenter<OptionPairView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * license and mobile go to verifyPair in that order, and RegisterSmsCodeReq below is built in
     * the same order for the error report.
     */
    fun sendRegisterSms(license: String, mobile: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.verifyPair(license, mobile),
                object : BaseObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        handleResult(t)
                    }

                    fun handleResult(result: Boolean) {
                        try {
                            view.setFlagA(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "/register/smsCode.svc",
                                    RegisterSmsCodeReq(license, mobile).toString(),
                                    ex
                            )
                        }
                    }
                }, hideLoading()
        )
    }

    /**
     * smsCode completes the triple passed to updateTriple. Reusing license and mobile from the
     * send step is up to the caller, because this presenter stores neither of them.
     */
    fun validateRegisterCode(license: String, mobile: String, smsCode: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.updateTriple(license, mobile, smsCode),
                object : BaseObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        handleResult(t)
                    }

                    fun handleResult(result: Boolean) {
                        try {
                            view.setFlagB(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "/register/validateCode.svc",
                                    RegisterValidateCodeReq(license, mobile, smsCode).toString(),
                                    ex
                            )
                        }
                    }
                }, hideLoading()
        )
    }

}
