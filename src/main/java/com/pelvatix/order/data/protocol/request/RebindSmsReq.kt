/*
 * Immutable request value holding one non-null mobile string, compared by value.
 */
package com.pelvatix.order.data.protocol.request

data class RebindSmsReq(
    val mobile: String
)
