/*
 * Request data pairing a manufacturer string with a push token string.
 */
package com.pelvatix.base.data.protocol.request

data class ManuPushTokenReq(
    val manufacturer: String,
    val pushToken: String
)
