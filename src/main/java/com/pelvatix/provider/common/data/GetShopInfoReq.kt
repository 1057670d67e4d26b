/*
 * Immutable request of two string IDs; neither is nullable, so both must be supplied.
 */
package com.pelvatix.provider.common.data

data class GetShopInfoReq (
    val groupID:String,
    val shopID:String
)
