/*
 * Lists food categories as name and key pairs, where the list and both fields are nullable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ListFoodCategoryResponse(
    val categoryVOList: List<CategoryVOList>?
) : Serializable {
    data class CategoryVOList(
        val foodCategoryName: String?,
        val foodCategoryKey: String?
    ) : Serializable
}
