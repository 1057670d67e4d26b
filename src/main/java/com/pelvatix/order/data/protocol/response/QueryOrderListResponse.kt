/*
 * Holds the order summaries from an order-list query and a hasMore flag; the flag can't be null,
 * but the list may be.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryOrderListResponse(
    val orderMasterList: List<OrderMasterVO>?, val hasMore: Boolean
) : Serializable {
    /**
     * Every field is a nullable String, amounts and counts included, so callers must parse numbers
     * themselves.
     */
    data class OrderMasterVO(
        val saasOrderKey: String?,
        val saasOrderNo: String?,
        val channelKey: String?,
        val channelName: String?,
        val orderStatus: String?,
        val paidAmount: String?,
        val createTime: String?,
        val orderTagName: String?,
        val reverseCheckoutCount: String?,
        val foodCancelNumber: String?,
        val foodAmount: String?
    ) : Serializable
}
