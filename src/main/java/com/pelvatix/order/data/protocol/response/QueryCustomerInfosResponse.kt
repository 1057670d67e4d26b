/*
 * Models a paged result of customer cards as immutable Java-serializable values; every property,
 * including the paging counts, is a nullable String, so callers must null-check and parse numbers
 * themselves.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryCustomerInfosResponse(
        val cardInfoList: List<CardInfo>?,
        val page: PageHeader?

): Serializable {

    /**
     * Must stay Serializable itself, since the outer response holds a list of it.
     */
    data class CardInfo(
            val cardNO: String?,
            val customerID: String?,
            val createStamp: String?,
            val cardTypeID: String?,
            val cardLevelID: String?,
            val cardLevelName: String?,
            val customerMobile: String?,
            val customerName: String?

    ): Serializable

    data class PageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?

    ): Serializable

}
