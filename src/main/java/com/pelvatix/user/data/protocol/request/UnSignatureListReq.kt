/*
 * Holds a settlement ID and a list of business numbers that may be null.
 */
package com.pelvatix.user.data.protocol.request

data class UnSignatureListReq(
    val perSettleID: Long,
    val businessNoList: List<String>?
)
