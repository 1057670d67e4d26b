/*
 * Request payload naming group, shop, tag type and Int paging values.
 */
package com.pelvatix.order.data.protocol.request

data class QueryFoodReq(
        val groupID: String,
        val shopID: String,
        val tagType: String,
        val pageNo: Int,
        val pageSize: Int
)
