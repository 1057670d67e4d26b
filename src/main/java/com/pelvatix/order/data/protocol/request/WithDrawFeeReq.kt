/*
 * Carries six non-null String fields, so every value, numeric or not, travels as text.
 */
package com.pelvatix.order.data.protocol.request

data class WithDrawFeeReq(
    val volume: String, val type: String, val accountNo: String,
    val bankName: String, val bankId: String, val accountType: String
)
