/*
 * Start time split into hour, minute and second strings; any may be null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class TimeStartResponse(
    val hour: String?,
    val minute: String?,
    val second: String?
) : Serializable
