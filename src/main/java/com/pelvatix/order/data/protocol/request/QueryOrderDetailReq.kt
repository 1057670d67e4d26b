package com.pelvatix.order.data.protocol.request

/**
 * 查询订单详情 req
 */
data class QueryOrderDetailReq(val groupID: String,
                               val shopID: String,
                               val saasOrderKey: String?)
