/*
 * Loads bank parameters from UserService, filtered by an optional type. It shows loading before
 * subscribing and passes the response to a BankParamsView.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.data.protocol.request.BankParamsReq
import com.pelvatix.user.data.protocol.response.BankParamsResponse
import com.pelvatix.user.presenter.view.BankParamsView
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class BankParamPresenter: BasePresenter<BankParamsView>() {

    @Inject
    lateinit var userService: UserService

    /**
     * type may be null; it is forwarded to loadBankParams unchanged.
     */
    fun queryAllBankParams(type: String?) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        subscribeWithLifecycle(userService.loadBankParams(type), object: BaseObserver<BankParamsResponse>(view) {

            override fun onNext(bankParams: BankParamsResponse) {
                try {
                    view.showBankParams(bankParams)
                } catch (e: Exception) {
                    // The report stores type in the bankName field of BankParamsReq, so the logged
                    // request shows it under that name.
                    ErrorReporter.reportError("queryAllBankParam", BankParamsReq(bankName = type).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
