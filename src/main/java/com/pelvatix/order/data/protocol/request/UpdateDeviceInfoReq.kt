/*
 * Carries a device-information update as an immutable value in which group, shop and device name
 * are required strings.
 */
package com.pelvatix.order.data.protocol.request

/**
 * The remaining four fields accept null.
 */
data class UpdateDeviceInfoReq(val groupID: String,
                               val shopID: String,
                               val deviceName: String,
                               val itemID: String?,
                               val deviceKey: String?,
                               val deviceCode: String?,
                               val siteBizModel: String?)
