/*
 * Both date-range Strings are required; the category key and both sort fields may be null.
 */
package com.pelvatix.order.data.protocol.request

data class rankSaleFoodReq(
    val groupID: String,
    val shopID: String,
    val foodCategoryKey: String?,
    val startReportDate: String,
    val endReportDate: String,
    val saleCountSort: String?,
    val saleAmountSort: String?
)
