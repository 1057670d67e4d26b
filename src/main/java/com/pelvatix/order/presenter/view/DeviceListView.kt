/*
 * View contract with one callback that takes a GetDeviceInfoLstResponse for display.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.GetDeviceInfoLstResponse

interface DeviceListView : BaseView {
    fun showDevices(response: GetDeviceInfoLstResponse)
}
