package com.pelvatix.order.data.protocol.request

/**
 * 删除SaaS打印机请求
 */
data class DeleteSaasPrinterReq(
    val groupID: String,
    val shopID: String,
    val itemID: String
)
