/*
 * Carries non-null license and mobile strings, with data-class equality and copy.
 */
package com.pelvatix.order.data.protocol.request

data class RegisterSmsCodeReq(
    val license: String,
    val mobile: String
)
