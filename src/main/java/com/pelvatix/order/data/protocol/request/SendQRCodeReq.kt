/*
 * Pairs a required receiver string with a required image URL string.
 */
package com.pelvatix.order.data.protocol.request

data class SendQRCodeReq(
    val receiver: String,
    val imageUrl : String
)
