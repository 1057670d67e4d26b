/*
 * Drives a BankAccountView through two independent calls: uploading a file and looking up a bank
 * account. Each method first checks the network and returns without any view call when that fails.
 * It then subscribes the UserService Observable through subscribeWithLifecycle with
 * lifecycleProvider and renders each result in onNext.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.data.protocol.request.BankInfoReq
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse
import com.pelvatix.user.service.UserService
import com.pelvatix.user.presenter.view.BankAccountView
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

class BankInfoPresenter2 : BasePresenter<BankAccountView>() {

    @Inject
    lateinit var userService: UserService

    fun uploadFile(file: File) {

        //判断网络
        if (!checkNetwork()) {
            return
        }

        // Only the upload shows a loading state; queryBankInfo below starts its request without
        // one, and neither method calls a hide method itself.
        view.showLoading()
        subscribeWithLifecycle(userService.uploadFile(file),
                object : BaseObserver<AppUploadResponse>(view) {
                    override fun onNext(appUploadResponse: AppUploadResponse) {
                        try {
                            view.showUploadResult(appUploadResponse)
                        } catch (e: Exception) {
                            // The upload report sends an empty request string, so only the label
                            // and the exception identify the failing call.
                            ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun queryBankInfo(bankAccount: String) {

        //判断网络
        if (!checkNetwork()) {
            return
        }

        subscribeWithLifecycle(userService.loadBankInfo(bankAccount),
                object : BaseObserver<BankInfoResponse>(view) {
                    override fun onNext(bankInfoResponse: BankInfoResponse) {
                        try {
                            view.showBankInfo(bankInfoResponse)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("queryBankInfo", BankInfoReq(bankAccount).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
