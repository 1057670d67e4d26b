package com.pelvatix.order.data.protocol.request

/**
 * 删除打印机请求
 */
data class DeletePrinterReq(
    val groupID: String,
    val shopID: String,
    val printerID: String?
)
