package com.pelvatix.order.data.protocol.request

/**
 * 删除桌台请求
 */
data class DeleteTablesReq(
    val groupID: String,
    val shopID: String,
    val tableID: String
)
