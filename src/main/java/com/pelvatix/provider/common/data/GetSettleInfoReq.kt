/*
 * Immutable request holding two optional integer IDs, either of which may be null.
 */
package com.pelvatix.provider.common.data

data class GetSettleInfoReq(
    val settleID: Int?,
    val groupID : Int?
)
