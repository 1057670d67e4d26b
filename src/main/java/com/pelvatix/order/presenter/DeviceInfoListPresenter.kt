/*
 * Loads the device list of one shop in a group and shows it on a DeviceListView.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.execute
import com.pelvatix.order.data.protocol.request.GetDeviceInfoLstReq
import com.pelvatix.order.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.order.presenter.view.DeviceListView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter

class DeviceInfoListPresenter : BasePresenter<DeviceListView>() {

    lateinit var orderService: OrderApiService

    fun queryDeviceInfoList(groupID: String, shopID: String) {
        // If checkNetwork() is false, nothing is requested and no loading indicator appears.
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryDeviceInfos(groupID, shopID).execute(object : BaseObserver<GetDeviceInfoLstResponse>(view) {
            override fun onNext(result: GetDeviceInfoLstResponse) {
                try {
                    // An exception from showDevices is caught and reported with a
                    // GetDeviceInfoLstReq built from the same groupID and shopID used for the
                    // query.
                    view.showDevices(result)
                } catch (e: Exception) {
                    ErrorReporter.reportError("/shopapi/getDeviceInfoLst.svc", GetDeviceInfoLstReq(groupID, shopID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
