/*
 * Paged food-list request: pageNo and pageSize are non-null Ints, while keyword, category ID and
 * food ID may be null.
 */
package com.pelvatix.order.data.protocol.request

data class QueryShopFoodInfoListReq(
        val groupID: String,
        val shopID: String,
        val keyword: String?,
        val foodCategoryID: String?,
        val pageNo: Int,
        val pageSize: Int,
        val foodID: String?
)
