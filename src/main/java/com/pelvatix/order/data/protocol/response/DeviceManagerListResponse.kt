/*
 * One device entry: name, number, status, registration and starting times, each a nullable String.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class DeviceManagerListResponse(
    val deviceName: String?,
    val deviceNO: String?,
    val status: String?,
    val registerTime: String?,
    val startingTime: String?
) : Serializable
