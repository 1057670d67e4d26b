/*
 * Wraps one message token string, the only field of this request.
 */
package com.pelvatix.order.data.protocol.request

data class SytaRexReq(
    val messageToken: String
)
