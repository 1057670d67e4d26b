/*
 * Carries histogram points, each an order time and amount string.
 */
package com.pelvatix.order.data.protocol.response

data class ReportQueryHistogramRes(val histograms: List<Histograms>?,) {
    data class Histograms(val orderTime: String?, val orderAmount: String?,)
}
