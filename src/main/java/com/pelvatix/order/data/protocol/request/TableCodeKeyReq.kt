/*
 * Request value pairing a group and shop with a table code key.
 */
package com.pelvatix.order.data.protocol.request

data class TableCodeKeyReq(
    val groupID: String,
    val shopID: String,
    val tableCodeKey:String
)
