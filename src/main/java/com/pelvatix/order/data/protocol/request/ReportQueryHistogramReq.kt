/*
 * Same five fields as ReportQueryCountReq, with a nullable shopID; only the type name differs.
 */
package com.pelvatix.order.data.protocol.request

data class ReportQueryHistogramReq(
    val groupID: Int,
    val shopID: Int?,
    val startTime: String,
    val endTime: String,
    val timeUnit: Int
)
