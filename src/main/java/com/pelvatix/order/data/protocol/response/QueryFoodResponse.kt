/*
 * Models a paged query result as an optional Records list plus optional Page counters; the nested
 * types are also Serializable, as Java serialization of the outer object requires.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryFoodResponse(
        val records: List<Records>?,
        val page: Page?) : Serializable {

    /**
     * Counts and flags such as foodCount and isActive are nullable Strings, so callers must parse
     * and null-check them before use.
     */
    data class Records(
            val actionTime: String?,
            val groupID: String?,
            val foodIDs: String?,
            val tagName: String?,
            val isActive: String?,
            val itemID: String?,
            val createBy: String?,
            val foodCount: String?,
            val createTime: String?,
            val tagType: String?,
            val action: String?,
            val shopID: String?,
            val foodNames: String?,
            val userVisable: String?
    ) : Serializable

    data class Page(
            val pageCount: Int?,
            val totalSize: Int?,
            val pageNo: Int?,
            val pageSize: Int?
    ) : Serializable
}
