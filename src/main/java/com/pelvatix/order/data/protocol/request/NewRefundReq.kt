package com.pelvatix.order.data.protocol.request

/**
 * 退款请求
 */
data class NewRefundReq(
    val orderKey: String,//订单号
    val password:String,//密码
    val refundAmount:String,//退款金额
    val verifyType: Int//验证方式
)
