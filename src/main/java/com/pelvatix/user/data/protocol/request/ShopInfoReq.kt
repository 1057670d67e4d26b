/*
 * Holds a group ID and a shop ID, both as strings.
 */
package com.pelvatix.user.data.protocol.request

data class ShopInfoReq(
    val groupID: String,
    val shopID: String
)
