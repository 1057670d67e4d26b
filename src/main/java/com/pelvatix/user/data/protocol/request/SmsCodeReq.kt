/*
 * Holds a phone number and a login type that may be null.
 */
package com.pelvatix.user.data.protocol.request

data class SmsCodeReq(
    val phone: String,
    val loginType: Int?
)
