/*
 * Holds a report count response as nullable, Serializable data classes: one chart payload with a
 * summary of amounts and counts, plus per-payment-way breakdown lists for payments and refunds,
 * all values kept as strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ReportQueryCountRes(
    val chartData: ChartData?,
) : Serializable {
    data class ChartData(
        val summary: Summary?,
        val paymentList: List<Payment>?,
        val refundList: List<Refund>?
    ) : Serializable {
        data class Summary(
            val totalAmount: String?,
            val feeAmount: String?,
            val payAmount: String?,
            val refundAmount: String?,
            val payCount: String?,
            val refundCount: String?
        ) : Serializable
        /**
         * Payment and Refund declare the same four fields, so payment rows and refund rows have
         * one shape.
         */
        data class Payment(
            val payWayType: String?,
            val tradeAmount: String?,
            val tradeCount: String?,
            val percentage: String?
        ) : Serializable
        data class Refund(
            val payWayType: String?,
            val tradeAmount: String?,
            val tradeCount: String?,
            val percentage: String?
        ) : Serializable
    }
}
