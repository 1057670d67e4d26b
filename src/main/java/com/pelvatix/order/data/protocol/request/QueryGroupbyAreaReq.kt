/*
 * Immutable request payload naming the group and shop to query.
 */
package com.pelvatix.order.data.protocol.request

data class QueryGroupbyAreaReq(
        val groupID: String,
        val shopID: String

)
