/*
 * Holds report query bounds; shopID is nullable, while groupID, the times and timeUnit are
 * required.
 */
package com.pelvatix.order.data.protocol.request

data class ReportQueryCountReq(
        val groupID: Int,
        val shopID: Int?,
        val startTime: String,
        val endTime: String,
        val timeUnit: Int
)
