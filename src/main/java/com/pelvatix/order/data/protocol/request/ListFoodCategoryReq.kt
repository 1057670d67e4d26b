/*
 * Carries group and shop IDs plus a report date range, all as strings.
 */
package com.pelvatix.order.data.protocol.request

data class ListFoodCategoryReq(
    val groupID: String,
    val shopID: String,
    val startReportDate: String,
    val endReportDate: String
)
