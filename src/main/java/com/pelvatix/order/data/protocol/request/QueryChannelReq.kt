/*
 * Immutable request payload holding only the group ID to query.
 */
package com.pelvatix.order.data.protocol.request

data class QueryChannelReq(
        val groupID: String
)
