/*
 * Bundles a phone string, an Int page and a keyword string into one immutable value.
 */
package com.pelvatix.user.data.protocol.request

data class QuerySettleReq(
    val phone: String,
    val page: Int,
    val keyword: String
)
