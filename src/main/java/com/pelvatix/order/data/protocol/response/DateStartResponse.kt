/*
 * Same shape as DateEndResponse: a start date split into nullable year, month and day strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class DateStartResponse(
    val year: String?,
    val month: String?,
    val day: String?
) : Serializable
