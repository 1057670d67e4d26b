/*
 * Sends four account-rebinding requests to OrderApiService and reports each Boolean reply to
 * FourFlagView through its own setter, setFlagA through setFlagD. Every method returns at once
 * when checkNetwork() is false. Otherwise it subscribes through
 * CommonUtils.subscribeWithLifecycle, passing a BaseObserver bound to the view and the result of
 * hideLoading(). handleResult forwards the reply to the view. If that view call throws, it passes
 * an endpoint path, the request as text and the exception to ErrorReporter, so the exception does
 * not leave onNext.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.RebindSmsReq
import com.pelvatix.order.data.protocol.request.RebindValidateSmsReq
import com.pelvatix.order.presenter.view.FourFlagView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class RebindPresenter : BasePresenter<FourFlagView>() {
    /**
     * Set by the injector; reading this lateinit property before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService
    /**
     * mobile goes to removeItem and the reply goes to setFlagA; RebindSmsReq is built from mobile
     * only to describe the request in an error report.
     */
    fun sendRebindSms(mobile: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.removeItem(mobile),
            object : BaseObserver<Boolean>(view) {
                override fun onNext(t: Boolean) {
                    handleResult(t)
                }

                fun handleResult(result: Boolean) {
                    try {
                        view.setFlagA(result)
                    } catch (ex: Exception) {
                        ErrorReporter.reportError(
                            "/account/rebindSms.svc",
                            RebindSmsReq(mobile).toString(),
                            ex
                        )
                    }
                }
            }, hideLoading()
        )
    }

    /**
     * Same flow as sendRebindSms, but with checkCardStatus(mobile, code); the reply goes to
     * setFlagB, so the view can tell the two steps apart.
     */
    fun validateRebindSms(mobile: String, code: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.checkCardStatus(mobile, code),
            object : BaseObserver<Boolean>(view) {
                override fun onNext(t: Boolean) {
                    handleResult(t)
                }

                fun handleResult(result: Boolean) {
                    try {
                        view.setFlagB(result)
                    } catch (ex: Exception) {
                        ErrorReporter.reportError(
                            "/account/rebindSms.svc",
                            RebindValidateSmsReq(mobile, code).toString(),
                            ex
                        )
                    }
                }
            }, hideLoading()
        )
    }

    /**
     * Calls checkHandle with the same mobile and code pair and reports to setFlagC; its error
     * payload reuses RebindValidateSmsReq.
     */
    fun rebindAccount(mobile: String, code: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.checkHandle(mobile, code),
            object : BaseObserver<Boolean>(view) {
                override fun onNext(t: Boolean) {
                    handleResult(t)
                }

                fun handleResult(result: Boolean) {
                    try {
                        view.setFlagC(result)
                    } catch (ex: Exception) {
                        ErrorReporter.reportError(
                            "/account/rebind.svc",
                            RebindValidateSmsReq(mobile, code).toString(),
                            ex
                        )
                    }
                }
            }, hideLoading()
        )
    }

    /**
     * Takes no input, so its error report passes an empty payload string; the reply goes to
     * setFlagD.
     */
    fun queryShop() {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryReportHistogram(),
            object : BaseObserver<Boolean>(view) {
                override fun onNext(t: Boolean) {
                    handleResult(t)
                }

                fun handleResult(result: Boolean) {
                    try {
                        view.setFlagD(result)
                    } catch (ex: Exception) {
                        ErrorReporter.reportError(
                            "/shopapi/queryShop.svc",
                            "",
                            ex
                        )
                    }
                }
            }, hideLoading()
        )
    }

}
