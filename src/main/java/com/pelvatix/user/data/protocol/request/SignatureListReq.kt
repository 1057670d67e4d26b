/*
 * Holds one settlement ID plus a page size and page number, either of which may be null.
 */
package com.pelvatix.user.data.protocol.request

data class SignatureListReq(
    val settleID: Long,
    val pageSize: Int?,
    val pageNo: Int?
)
