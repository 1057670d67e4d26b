/*
 * Carries two settlement IDs and an agreement number as one immutable value.
 */
package com.pelvatix.user.data.protocol.request

data class SignatureCancelReq(
    val peeSettleID: Long,
    val perSettleID: Long,
    val agreementNo: String
)
