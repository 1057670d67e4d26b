/*
 * Holds the cloud printer status entries returned by a printer-status query; the list may be null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Description: 查询打印机状态响应
 */
data class QueryPrinterStatusResponse(
    val printerStatus: List<CloudPrinterStatusDto>?
) : Serializable {
    data class CloudPrinterStatusDto(
        val printerID: String?,
        val statusValue: String?,
        val status: String?
    ) : Serializable
}
