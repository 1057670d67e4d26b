/*
 * Holds four required strings; here sortIndex is a String, not an Int.
 */
package com.pelvatix.order.data.protocol.request

data class SetFoodCategorySortIndexReq(
    val groupID: String,
    val shopID: String,
    val foodCategoryID: String,
    val sortIndex: String)
