/*
 * Immutable request payload identifying a shop, plus optional area and table ID strings.
 */
package com.pelvatix.order.data.protocol.request

data class QryWxappPlatformCodeProgressReq(
        val groupID: String,
        val shopID: String,
        val areaID: String?,
        val tableIDs: String?
)
