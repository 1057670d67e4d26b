/*
 * Immutable request that pairs a non-null code with a non-null level, both strings.
 */
package com.pelvatix.order.data.protocol.request

data class QueryAddressesCodeReq(
        val code: String,
        val level: String
)
