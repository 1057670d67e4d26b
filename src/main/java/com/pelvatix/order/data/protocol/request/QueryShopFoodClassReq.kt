/*
 * Immutable request value whose group ID, shop ID and type are all non-null.
 */
package com.pelvatix.order.data.protocol.request

data class QueryShopFoodClassReq(
        val groupID: String,
        val shopID: String,
        val type: String
)
