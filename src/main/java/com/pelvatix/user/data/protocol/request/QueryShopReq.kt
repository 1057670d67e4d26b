/*
 * Has the same three fields and types as QuerySettleReq, but it is a distinct class, so instances
 * of the two never compare equal.
 */
package com.pelvatix.user.data.protocol.request

data class QueryShopReq(
    val phone: String,
    val page: Int,
    val keyword: String
)
