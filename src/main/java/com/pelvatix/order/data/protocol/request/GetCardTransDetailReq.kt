/*
 * Holds paging and filter values for a card transaction detail query; only groupID and shopID are
 * non-null.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Paging uses Long, and each filter is a nullable String, so callers may pass null for any of
 * them.
 */
data class GetCardTransDetailReq(
        val pageNo: Long?,
        val pageSize: Long?,
        val groupID: String,
        val shopID: String,
        val transType: String?,
        val transDate: String?,
        val cardID: String?,
        val sourceType: String?,
        val cardTypeID: String?
)
