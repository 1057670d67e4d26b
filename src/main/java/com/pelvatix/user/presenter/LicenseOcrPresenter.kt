/*
 * Backs a LicenseView with two requests: uploading an image file, and recognizing a license from
 * an image string through loadOcrLicense. Nothing here links the two, so recognizeLicense uses
 * whatever image the caller passes. Each skips work when checkNetwork is false, calls showLoading,
 * subscribes under lifecycleProvider and reports exceptions from the view method it calls.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.data.protocol.request.OcrLicenseReq
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrLicense
import com.pelvatix.user.presenter.view.LicenseView
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

class LicenseOcrPresenter: BasePresenter<LicenseView>() {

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
                    // Only the label and the exception carry information here; the request string
                    // is empty.
                    ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                }
            }
        }, lifecycleProvider)
    }

    fun recognizeLicense(image: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        subscribeWithLifecycle(userService.loadOcrLicense(image), object: BaseObserver<OcrLicense>(view) {

            override fun onNext(ocrLicense: OcrLicense) {
                try {
                    view.showLicense(ocrLicense)
                } catch (e: Exception) {
                    // The image string is wrapped in an OcrLicenseReq just to build the report
                    // text.
                    ErrorReporter.reportError("ocrLicense", OcrLicenseReq(image = image).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
