/*
 * Holds the result of a refund; every field, amounts and order numbers included, is a nullable
 * string.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class RefundRes(
    val orderKey: String?,
    val payOrderNo: String?,
    val orderTotal: String?,
    val refundAmount: String?,
    val refundOrderNo: String?
) : Serializable
