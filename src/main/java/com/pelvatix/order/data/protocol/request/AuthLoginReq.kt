/*
 * Holds a non-null mobile number and code, compared by value.
 */
package com.pelvatix.order.data.protocol.request

data class AuthLoginReq(val mobile: String, val code: String)
