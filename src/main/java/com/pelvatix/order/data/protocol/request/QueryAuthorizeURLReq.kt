/*
 * Immutable request in which all five fields, including the isBind flag, are required non-null
 * strings.
 */
package com.pelvatix.order.data.protocol.request

data class QueryAuthorizeURLReq(
        val groupID: String,
        val shopID: String,
        val platformCode: String,
        val businessCode: String,
        val isBind: String
)
