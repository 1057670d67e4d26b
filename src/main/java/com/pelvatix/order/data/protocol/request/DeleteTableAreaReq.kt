package com.pelvatix.order.data.protocol.request

/**
 * 删除区域请求
 */
data class DeleteTableAreaReq(
    val groupID: String,
    val shopID: String,
    val areaID: String
)
