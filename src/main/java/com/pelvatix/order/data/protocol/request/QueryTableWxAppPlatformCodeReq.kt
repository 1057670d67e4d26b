/*
 * Request value with required group and shop IDs; area ID and table IDs may be null.
 */
package com.pelvatix.order.data.protocol.request

data class QueryTableWxAppPlatformCodeReq(
        val groupID: String,
        val shopID: String,
        val areaID: String?,
        val tableIDs: String?
)
