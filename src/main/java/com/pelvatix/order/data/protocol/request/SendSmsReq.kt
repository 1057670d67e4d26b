/*
 * Wraps one required mobile string; Kotlin allows the trailing comma.
 */
package com.pelvatix.order.data.protocol.request

data class SendSmsReq(
     val mobile:String,
)
