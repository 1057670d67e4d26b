/*
 * Serves a BankInfoUploadView with two independent UserService calls: a bank lookup by account
 * number and a file upload. Each returns early when checkNetwork is false and subscribes under
 * lifecycleProvider with a BaseObserver built on the view. It then passes the result to one view
 * method and reports any exception that method throws instead of rethrowing it.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.data.protocol.request.BankInfoReq
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse
import com.pelvatix.user.presenter.view.BankInfoUploadView
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

class BankInfoPresenter: BasePresenter<BankInfoUploadView>() {

    @Inject
    lateinit var userService: UserService

    fun queryBankInfo(bankAccount: String) {
        if (!checkNetwork()) {
            return
        }
        // No showLoading call comes before this lookup, unlike uploadFile below.
        subscribeWithLifecycle(userService.loadBankInfo(bankAccount), object: BaseObserver<BankInfoResponse>(view) {

            override fun onNext(bankInfoResponse: BankInfoResponse) {
                try {
                    view.showBankInfo(bankInfoResponse)
                } catch (e: Exception) {
                    ErrorReporter.reportError("queryBankInfo", BankInfoReq(bankAccount = bankAccount).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    fun uploadFile(file: File) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        subscribeWithLifecycle(userService.uploadFile(file), object: BaseObserver<AppUploadResponse>(view) {

            override fun onNext(appUploadResponse: AppUploadResponse) {
                try {
                    view.showUploadResult(appUploadResponse)
                } catch (e: Exception) {
                    // The report made after showUploadResult throws carries an empty request
                    // string, so nothing about the file is recorded.
                    ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                }
            }
        }, lifecycleProvider)
    }
}
