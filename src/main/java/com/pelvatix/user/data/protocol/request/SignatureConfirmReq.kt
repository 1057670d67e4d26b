/*
 * Holds two settlement IDs and a business number; the constructor takes perSettleID first.
 */
package com.pelvatix.user.data.protocol.request

data class SignatureConfirmReq(
    val perSettleID: Long,
    val peeSettleID: Long,
    val businessNo: String
)
