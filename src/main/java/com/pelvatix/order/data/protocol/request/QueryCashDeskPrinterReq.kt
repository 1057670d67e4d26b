/*
 * Immutable request payload naming the group and shop to query.
 */
package com.pelvatix.order.data.protocol.request

data class QueryCashDeskPrinterReq(
        val groupID: String,
        val shopID: String
)
