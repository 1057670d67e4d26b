/*
 * Uploads an image file and runs ID card recognition for an IdCardView. Both methods follow the
 * same order: a network check with early return, then showLoading, then a lifecycle-bound
 * subscription. Its onNext passes the response to the view and reports any exception thrown while
 * rendering.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.data.protocol.request.OcrIDCardReq
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard
import com.pelvatix.user.service.UserService
import com.pelvatix.user.presenter.view.IdCardView
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

class IdCardPresenter : BasePresenter<IdCardView>() {

    @Inject
    lateinit var userService: UserService

    fun uploadFile(file: File) {

        //判断网络
        if (!checkNetwork()) {
            return
        }

        view.showLoading()
        subscribeWithLifecycle(userService.uploadFile(file),
                object : BaseObserver<AppUploadResponse>(view) {
                    override fun onNext(appUploadResponse: AppUploadResponse) {
                        try {
                            view.showUploadResult(appUploadResponse)
                        } catch (e: Exception) {
                            // Reported with an empty request string, so the label and the
                            // exception are the only context.
                            ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * The image and side strings are passed unchanged to UserService.recognizeIdCard; the same
     * pair is rebuilt as OcrIDCardReq only when a rendering error is reported.
     */
    fun recognizeIdCard(image: String, side: String) {

        //判断网络
        if (!checkNetwork()) {
            return
        }

        view.showLoading()
        subscribeWithLifecycle(userService.recognizeIdCard(image, side),
                object : BaseObserver<OcrIDCard>(view) {
                    override fun onNext(ocrIDCard: OcrIDCard) {
                        try {
                            view.showIdCard(ocrIDCard)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("ocrIDCard", OcrIDCardReq(image, side).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
