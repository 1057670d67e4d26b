/*
 * Uploads an image file and sends a QR code image link to a receiver, reporting each outcome to
 * UploadFlagView. Both methods show loading only after checkNetwork() passes and subscribe bound
 * to lifecycleProvider. Each guards its view callback with a try that routes exceptions to
 * ErrorReporter.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.data.protocol.request.SendQRCodeReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.presenter.view.UploadFlagView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

class QrCodeUploadPresenter : BasePresenter<UploadFlagView>() {
  @Inject
  lateinit var orderService: OrderApiService

  /**
   * 上传图片
   */
   fun uploadImage(file: File) {
    if (checkNetwork()) {
      view.showLoading()
      // The File object goes to uploadAppPackage unchanged, and the resulting AppUploadResponse is
      // what showUpload receives.
      orderService.uploadAppPackage(file)
              .subscribeWithLifecycle(object :
                      BaseObserver<AppUploadResponse>(view) {
                override fun onNext(t: AppUploadResponse) {
                  handleResult(t)
                }

                // The report carries no request description here; the only input is the File, and
                // nothing from it is put into the report.
                private fun handleResult(result: AppUploadResponse) {
                  try {
                    view.showUpload(result)
                  } catch (e: Exception) {
                    ErrorReporter.reportError("/upload/image.svc", "", e)
                  }
                }
              }, lifecycleProvider)
    }
  }

  /**
   * 发送二维码图片
   *
   * @param receiver
   * @param imageUrl
   */
  fun sendQRCode(receiver: String, imageUrl: String) {
    if (checkNetwork()) {
      view.showLoading()
      orderService.checkEntry(receiver, imageUrl)
              .subscribeWithLifecycle(object : BaseObserver<Boolean>(view) {
                override fun onNext(t: Boolean) {
                  handleSuccess(t)
                }

                // receiver and imageUrl are both captured so the report can rebuild SendQRCodeReq
                // if onResult throws.
                private fun handleSuccess(success: Boolean) {
                  try {
                    view.onResult(success)
                  } catch (e: Exception) {
                    ErrorReporter.reportError("/quickpay/sendQRCode.svc",
                            SendQRCodeReq(receiver, imageUrl).toString(), e)
                  }

                }
              }, lifecycleProvider)
    }
  }
}
