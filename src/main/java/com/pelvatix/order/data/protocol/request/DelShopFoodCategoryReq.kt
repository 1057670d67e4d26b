/*
 * Carries the group, shop and food subcategory IDs identifying which shop subcategory to delete.
 */
package com.pelvatix.order.data.protocol.request

data class DelShopFoodCategoryReq(
    val groupID: String,
    val shopID: String,
    val foodCategoryID: String,//菜品子类id
)
