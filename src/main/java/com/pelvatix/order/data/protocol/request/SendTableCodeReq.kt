/*
 * Holds group, shop, table-code URL and shop name; only receiver may be null.
 */
package com.pelvatix.order.data.protocol.request

data class SendTableCodeReq(
    val groupID: String,
    val shopID: String,
    val receiver: String?,
    val tableCodeUrl :String,
    val shopName :String
)
