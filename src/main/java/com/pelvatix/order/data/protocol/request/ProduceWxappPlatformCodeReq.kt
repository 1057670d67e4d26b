/*
 * Immutable request payload for a shop, with optional area, table and isHyaline strings.
 */
package com.pelvatix.order.data.protocol.request

data class ProduceWxappPlatformCodeReq(
        val groupID: String,
        val shopID: String,
        val areaID: String?,
        val isHyaline: String?,
        val tableIDs: String?
)
