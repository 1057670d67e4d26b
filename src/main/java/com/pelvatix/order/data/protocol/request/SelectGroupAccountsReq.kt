/*
 * Immutable holder for an optional user name and a page number and size.
 */
package com.pelvatix.order.data.protocol.request

data class SelectGroupAccountsReq(
    val userName: String?,
    val pageNo: Int,
    val pageSize: Int
)
