/*
 * Carries the start and end of an accounting time range, both untyped strings.
 */
package com.pelvatix.provider.common.data

data class QueryPayReqData
    (
    /**
     * 入帐开始时间
     */
    val startTime: String,
    /**
     * 入账结束时间
     */
    val endTime: String
)
