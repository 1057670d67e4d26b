/*
 * Wraps a nullable list of WeekList entries, each holding one week string.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class WeekListResponse(
    val list: ArrayList<WeekList>?
) : Serializable {
    data class WeekList(
        val week: String?
    ) : Serializable
}
