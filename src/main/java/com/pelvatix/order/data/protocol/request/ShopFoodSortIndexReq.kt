/*
 * Immutable holder of string IDs and two Int ordering values; the empty body adds no members.
 */
package com.pelvatix.order.data.protocol.request

data class ShopFoodSortIndexReq(
    val groupID: String,
    val shopID: String,
    val printSort: Int,
    val foodID: String,
    val sortIndex: Int,
    val foodCategoryID: String
) {
}
