/*
 * Holds the mobile, password and verification code strings together as one immutable value.
 */
package com.pelvatix.user.data.protocol.request

data class RegisterReq(
    val mobile: String,
    val pwd: String,
    val verifyCode: String
)
