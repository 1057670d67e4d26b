/*
 * Drives the login screen's calls to OrderApiService: confirming a device login, loading the shop
 * list, sending an SMS code, and logging in either with a mobile number plus code or with a single
 * message token. Every method checks the network first and subscribes a BaseObserver bound to the
 * LoginShopView and lifecycleProvider. All methods except loginWithOneKey show a loading state
 * before the request. Both login methods deliver an AuthLoginResponse to the same showLogin
 * callback, so the callback alone does not reveal which path succeeded.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.AuthLoginReq
import com.pelvatix.order.data.protocol.request.LoginConfirmReq
import com.pelvatix.order.data.protocol.request.SytaRexReq
import com.pelvatix.order.data.protocol.request.SendSmsReq
import com.pelvatix.order.data.protocol.response.AuthLoginResponse
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.presenter.view.LoginShopView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class LoginPresenter : BasePresenter<LoginShopView>() {

    @Inject lateinit var orderService: OrderApiService

    /**
     * Sends the device, time and account details through updateSettingValue and returns
     * loginSubject to the view along with the Boolean outcome.
     */
    fun loginWithDevice(deviceID: String, loginTime: Long, accountID: String, loginSubject: String) {
        if (!checkNetwork()) return

        view.showLoading()
        orderService.updateSettingValue(deviceID, loginTime, accountID, loginSubject)
                .subscribeWithLifecycle(
                        object : BaseObserver<Boolean>(view) {
                            override fun onNext(result: Boolean) {
                                try {
                                    view.onResultMessage(result, loginSubject)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/auth/loginConfirm.svc",
                                            LoginConfirmReq(deviceID, loginTime, accountID, loginSubject).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }

    /**
     * This method takes no arguments, so a rendering failure is reported with an empty request
     * string.
     */
    fun loadShopList() {
        if (!checkNetwork()) return

        view.showLoading()
        orderService.queryShopList()
                .subscribeWithLifecycle(
                        object : BaseObserver<QueryShopListResponse>(view) {
                            override fun onNext(result: QueryShopListResponse) {
                                try {
                                    view.showShops(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/auth/loginConfirm.svc", "", e)
                                }
                            }
                        }, lifecycleProvider)
    }

    /**
     * Requests an SMS code for the mobile number via submitByKey. The view receives only the
     * Boolean outcome, not any code.
     */
    fun sendSms(mobile: String) {
        if (!checkNetwork()) return

        view.showLoading()
        orderService.submitByKey(mobile)
                .subscribeWithLifecycle(
                        object : BaseObserver<Boolean>(view) {
                            override fun onNext(result: Boolean) {
                                try {
                                    view.onResult(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/auth/sendSms.svc",
                                            SendSmsReq(mobile).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }

    /**
     * Sends the mobile number and code together through queryAuthLoginByPair. A failure in
     * showLogin is reported with both values wrapped in an AuthLoginReq.
     */
    fun loginWithMobileCode(mobile: String, code: String) {
        if (!checkNetwork()) return

        view.showLoading()
        orderService.queryAuthLoginByPair(mobile, code)
                .subscribeWithLifecycle(
                        object : BaseObserver<AuthLoginResponse>(view) {
                            override fun onNext(result: AuthLoginResponse) {
                                try {
                                    view.showLogin(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/auth/login.svc",
                                            AuthLoginReq(mobile, code).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }

    /**
     * Logs in with a single token via queryAuthLogin. Unlike the other methods, it shows no
     * loading state before the request, and its error report wraps the token in SytaRexReq.
     */
    fun loginWithOneKey(messageToken: String) {
        if (!checkNetwork()) return

        orderService.queryAuthLogin(messageToken)
                .subscribeWithLifecycle(
                        object : BaseObserver<AuthLoginResponse>(view) {
                            override fun onNext(result: AuthLoginResponse) {
                                try {
                                    view.showLogin(result)
                                } catch (e: Exception) {
                                    ErrorReporter.reportError("/auth/login.svc",
                                            SytaRexReq(messageToken).toString(), e)
                                }
                            }
                        }, lifecycleProvider)
    }
}
