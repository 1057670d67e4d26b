/*
 * Request value identifying a trade by its pay order number.
 */
package com.pelvatix.order.data.protocol.request

/**
 * payOrderNo is required, while orderKey and refundOrderKey may be null.
 */
data class TradeDetailReq(
    val payOrderNo: String,
    val orderKey: String?,
    val refundOrderKey: String?
)
