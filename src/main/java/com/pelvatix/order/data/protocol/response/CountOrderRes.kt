/*
 * Holds an order count response whose single countOrder field may be null; both classes implement
 * java.io.Serializable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class CountOrderRes(
    val countOrder: OrderCountVO?
) : Serializable {

    /**
     * Every amount and count is a nullable String except foodCancelNumber, which is a nullable
     * Long.
     */
    data class OrderCountVO(
        val foodAmount: String?,
        val paidAmount: String?,
        val orderCount: String?,
        val paidAverageAmount: String?,
        val foodCancelNumber: Long?,
        val reverseCheckoutCount: String?,
        val reverseCheckoutNumber: String?,
        val foodCancelAmount: String?
    ) : Serializable
}
