/*
 * Request value carrying only the non-null group ID and shop ID.
 */
package com.pelvatix.order.data.protocol.request

data class QueryShopReq(
        val groupID: String,
        val shopID: String
)
