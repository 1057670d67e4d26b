/*
 * Adds an smsCode string to the license and mobile fields; all are non-null.
 */
package com.pelvatix.order.data.protocol.request

data class RegisterValidateCodeReq(
    val license: String,
    val mobile: String,
    val smsCode: String
)
