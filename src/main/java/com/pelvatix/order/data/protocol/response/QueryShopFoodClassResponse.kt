/*
 * Carries a shop's food categories as a nullable list of Serializable records.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryShopFoodClassResponse(
    val records: List<Records>?
) : Serializable {
    /**
     * Every field, sortIndex, isActive and taxRate included, is a nullable String, so sorting or
     * arithmetic on them needs parsing and a null check first.
     */
    data class Records(
        val actionTime: String?,
        val sortIndex: String?,
        val description: String?,
        val foodCategoryCode: String?,
        val isActive: String?,
        val type: String?,
        val bookID: String?,
        val isBatching: String?,
        val foodCategoryName: String?,
        val foodCategoryID: String?,
        val departmentKey: String?,
        val foodSubjectKey: String?,
        val taxRate: String?,
        val foodCategoryKey: String?,
        val departmentKey1: String?
    ) : Serializable
}
