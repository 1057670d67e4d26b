/*
 * Holds a list of cloud printer records as Serializable data; every record field, including type,
 * platform and name, is a nullable string.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ShopPrinterListResponse(
    val printerList: List<CloudPrinterDto>?,
) : Serializable {
    data class CloudPrinterDto(
        val printerID: String?,
        val sn: String?,
        val key: String?,
        val cardNO: String?,
        // 打印类型
        val printerType: String?,
        // 打印平台
        val platform: String?,
        // 打印名称
        val name: String?,
    ) : Serializable
}
