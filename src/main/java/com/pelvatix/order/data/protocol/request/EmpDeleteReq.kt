package com.pelvatix.order.data.protocol.request

/**
 * 员工删除请求
 */
data class EmpDeleteReq(
    val groupID: String,
    val shopID: String,
    val empKey: String
)
