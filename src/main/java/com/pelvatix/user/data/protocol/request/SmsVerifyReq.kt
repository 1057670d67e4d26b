/*
 * Wraps a single phone number string in an immutable data class.
 */
package com.pelvatix.user.data.protocol.request

data class SmsVerifyReq(
    val phone: String
)
