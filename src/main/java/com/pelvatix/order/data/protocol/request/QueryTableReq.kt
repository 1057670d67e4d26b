/*
 * Paged table request keyed by shop ID alone, with Long page fields and nullable area, status and
 * name filters.
 */
package com.pelvatix.order.data.protocol.request

data class QueryTableReq(
        val shopID: String,
        val areaID: String?,
        val isActive: String?,
        val tableName: String?,
        val pageNo: Long,
        val pageSize: Long
)
