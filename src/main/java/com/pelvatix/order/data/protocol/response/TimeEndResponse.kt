/*
 * End time split into hour, minute and second strings, each nullable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class TimeEndResponse(
    val hour: String?,
    val minute: String?,
    val second: String?
) : Serializable
