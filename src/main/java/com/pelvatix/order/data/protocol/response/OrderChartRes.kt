/*
 * Chart response giving a temporal unit and points, each with a group date-time, a paid amount and
 * an order count, all Serializable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class OrderChartRes(
    val chartList: List<OrderChartVO>?,
    val temporalUnit: String
) : Serializable {
    data class OrderChartVO(
        val groupDateTime: String?,
        val paidAmount: String?,
        val orderCount: String?
    ) : Serializable
}
