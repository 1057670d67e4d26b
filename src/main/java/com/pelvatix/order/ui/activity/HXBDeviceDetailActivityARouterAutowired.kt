/*
 * Fills HXBDeviceDetailActivity.deviceInfo from the serializable intent extra named device_info,
 * the key the list screen's row click writes. A missing extra leaves the field null, and the
 * target is cast directly, so it must be that activity.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.GetDeviceInfoLstResponse

class `HXBDeviceDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HXBDeviceDetailActivity
        substitute.deviceInfo = substitute.intent.getSerializableExtra("device_info") as GetDeviceInfoLstResponse.DeviceInfo?

    }

}
