/*
 * Backs an IdCardUploadView with two requests: uploading an image file, and recognizing an ID card
 * from an image string and a side. The calls are not chained here, so the caller chooses the image
 * passed to recognizeIdCard. Each skips work when checkNetwork is false, calls showLoading,
 * subscribes under lifecycleProvider and reports exceptions thrown by the receiving view method.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.data.protocol.request.OcrIDCardReq
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard
import com.pelvatix.user.presenter.view.IdCardUploadView
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

class IdCardOcrPresenter: BasePresenter<IdCardUploadView>() {

    @Inject
    lateinit var userService: UserService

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
                    // No request data is logged when showUploadResult throws; the request string
                    // is empty.
                    ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                }
            }
        }, lifecycleProvider)
    }

    fun recognizeIdCard(image: String, side: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        subscribeWithLifecycle(userService.recognizeIdCard(image, side), object: BaseObserver<OcrIDCard>(view) {

            override fun onNext(ocrIDCard: OcrIDCard) {
                try {
                    view.showIdCard(ocrIDCard)
                } catch (e: Exception) {
                    // image and side are rebuilt into an OcrIDCardReq only to produce this report
                    // text.
                    ErrorReporter.reportError("ocrIDCard", OcrIDCardReq(image = image, side = side).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
