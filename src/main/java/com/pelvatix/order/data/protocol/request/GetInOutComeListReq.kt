/*
 * Only page is required; the version, type, time, account and settle-ID filters may be null.
 */
package com.pelvatix.order.data.protocol.request

data class GetInOutComeListReq(
    val page: Int,
    val version: String?,
    val transType: String?,
    val startTime: String?,
    val endTime: String?,
    val beginAccount: String?,
    val endAccount: String?,
    val peeSettleID: Long?
)
