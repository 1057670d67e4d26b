/*
 * Group and shop IDs are required; the employee key and keywords may be null.
 */
package com.pelvatix.order.data.protocol.request

data class GetShopCheckoutByEmployeesReq(
    val groupID: String,
    val shopID: String,
    val empKey: String?,
    val keywords: String?
)
