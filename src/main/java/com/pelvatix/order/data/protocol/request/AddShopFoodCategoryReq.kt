/*
 * Immutable holder of group and shop IDs, two keys, a category name, a tax rate and an Int type.
 */
package com.pelvatix.order.data.protocol.request

/**
 * taxRate is a String, so nothing here checks that it is numeric.
 */
data class AddShopFoodCategoryReq(val groupID: String,
                                  val shopID: String,
                                  val departmentKey: String,
                                  val foodSubjectKey: String,
                                  val foodCategoryName: String,
                                  val taxRate: String,
                                  val type: Int)
