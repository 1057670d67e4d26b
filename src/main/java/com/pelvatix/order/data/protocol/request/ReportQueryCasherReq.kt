/*
 * Holds report query bounds; unlike the count and histogram requests, shopID is a non-null Int.
 */
package com.pelvatix.order.data.protocol.request

data class ReportQueryCasherReq(
    val groupID: Int,
    val shopID: Int,
    val startTime: String,
    val endTime: String,
    val timeUnit: Int
)
