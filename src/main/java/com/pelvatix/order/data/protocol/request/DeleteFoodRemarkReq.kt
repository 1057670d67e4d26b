package com.pelvatix.order.data.protocol.request

/**
 * 删除备注请求
 */
data class DeleteFoodRemarkReq(
    val groupID: String,
    val shopID: String,
    val groupIngID: String
)
