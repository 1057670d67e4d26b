/*
 * Saves a device's name, item, key, app type and business model for a shop, then reports the
 * Boolean result to a BoolResultView.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.UpdateDeviceInfoReq
import com.pelvatix.order.presenter.view.BoolResultView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class UpdateDeviceInfoPresenter : BasePresenter<BoolResultView>() {

    lateinit var orderService: OrderApiService

    /**
     * Only apptype may be null; the other six strings are non-null, and all seven are forwarded in
     * this order.
     */
    fun updateDeviceInfo(groupID: String, shopID: String, deviceName: String, itemID: String, deviceKey: String, apptype: String?, siteBizModel: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.updateDeviceInfo(groupID, shopID, deviceName, itemID, deviceKey, apptype, siteBizModel).execute(object : BaseObserver<Boolean>(view) {
            override fun onNext(result: Boolean) {
                try {
                    view.onResult(result)
                } catch (e: Exception) {
                    // An exception from onResult is caught and reported with an
                    // UpdateDeviceInfoReq built from the same seven arguments.
                    ErrorReporter.reportError("/shopapi/updateDeviceInfo.svc", UpdateDeviceInfoReq(groupID, shopID, deviceName, itemID, deviceKey, apptype, siteBizModel).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
