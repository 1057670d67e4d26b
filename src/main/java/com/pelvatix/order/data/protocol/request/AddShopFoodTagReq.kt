/*
 * Immutable holder of group and shop IDs, tag name and type, a visibility Int and food IDs.
 */
package com.pelvatix.order.data.protocol.request

/**
 * foodIDs is one String rather than a collection.
 */
data class AddShopFoodTagReq(val groupID: String,
                             val shopID: String,
                             val tagName: String,
                             val tagType: String,
                             val userVisable: Int,
                             val foodIDs: String)
