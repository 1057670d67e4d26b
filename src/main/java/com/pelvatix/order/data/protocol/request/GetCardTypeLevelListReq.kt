/*
 * Group, shop and card type IDs are required; the level ID and query enum may be null.
 */
package com.pelvatix.order.data.protocol.request

data class GetCardTypeLevelListReq(
    val groupID: String,
    val shopID: String,
    val cardTypeID: String,
    val cardLevelID: String?,
    val queryCardTypeLevelEnum: String?
)
