/*
 * Immutable request value holding a group ID and a shop ID.
 */
package com.pelvatix.order.data.protocol.request

data class ShopSubjectQueryReq(
    val groupID: String,
    val shopID: String

)
