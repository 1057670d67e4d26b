/*
 * Pairs a mobile string with a password string in one immutable value.
 */
package com.pelvatix.user.data.protocol.request

data class ResetLoginPasswordReq(
    val mobile: String,
    val password: String
)
