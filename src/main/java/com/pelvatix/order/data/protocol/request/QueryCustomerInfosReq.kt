/*
 * Request payload with group ID, optional keyword filter, and Int paging.
 */
package com.pelvatix.order.data.protocol.request

data class QueryCustomerInfosReq(
        val groupID: String,
        val keyWord: String?,
        val pageNo: Int,
        val pageSize: Int
)
