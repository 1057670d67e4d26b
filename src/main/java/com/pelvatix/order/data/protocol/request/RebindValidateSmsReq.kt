/*
 * Pairs a mobile string with a code; both are required non-null strings.
 */
package com.pelvatix.order.data.protocol.request

data class RebindValidateSmsReq(
    val mobile: String,
    val code: String
)
