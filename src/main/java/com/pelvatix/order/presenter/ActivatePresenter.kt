/*
 * Sends a device activation request, carrying device and product details, to OrderApiService and
 * shows the response through an ActivateView. After the network check and showLoading, the ten
 * arguments go to activateDevice in the same order. A failure inside showActivate is reported with
 * an ActivateReq built from the same ten values.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.order.data.protocol.request.ActivateReq
import com.pelvatix.order.data.protocol.response.ActivateResponse
import com.pelvatix.order.presenter.view.ActivateView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class ActivatePresenter : BasePresenter<ActivateView>() {

    @Inject
    internal lateinit var orderService: OrderApiService

    /**
     * deviceSn and deviceBrand are the only nullable inputs, and both are passed on exactly as
     * given.
     */
    fun activate(deviceKey: String,
                 salt: String,
                 productCode: String,
                 productVersion: String,
                 deviceSn: String?,
                 deviceScreen: String,
                 deviceBrand: String?,
                 osVersion: String,
                 deviceType: String,
                 deviceName: String) {

        if (!checkNetwork()) {
            return
        }

        view.showLoading()

        orderService.activateDevice(deviceKey, salt, productCode, productVersion, deviceSn, deviceScreen,
                deviceBrand, osVersion, deviceType, deviceName)
                .subscribeWithLifecycle(object : BaseObserver<ActivateResponse>(view) {

                    override fun onNext(result: ActivateResponse) {
                        try {
                            view.showActivate(result)
                        } catch (e: Exception) {
                            ErrorReporter.reportError("/cloudShop/activate.svc", ActivateReq(deviceKey, salt, productCode,
                                    productVersion, deviceSn, deviceScreen, deviceBrand, osVersion, deviceType,
                                    deviceName).toString(), e)
                        }
                    }

                    // Runs BaseObserver's own error handling first and then calls
                    // view.onComplete(), so a failed activation still ends with onComplete on the
                    // view.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        view.onComplete()
                    }

                }, lifecycleProvider)

    }
}
