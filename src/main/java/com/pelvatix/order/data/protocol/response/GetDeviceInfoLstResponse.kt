/*
 * Wraps the response listing every device; the list itself and each device field may be null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 *  获取所有设备信息
 */
data class GetDeviceInfoLstResponse(
    val deviceInfoList: List<DeviceInfo>?
) : Serializable {
    /**
     * Run and request times stay raw strings, unparsed.
     */
    data class DeviceInfo(
        val deviceName: String?,
        val itemID: String?,
        val deviceKey: String?,
        val deviceCode: String?,
        val siteBizModel: String?,
        val firstRunTime: String?,
        val lastRequestTime: String?
    ) : Serializable

}
