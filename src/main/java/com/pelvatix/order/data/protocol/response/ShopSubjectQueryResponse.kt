/*
 * Serializable response holding a nullable list of subject records; only each record's active flag
 * can change after construction.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ShopSubjectQueryResponse(
    val records: List<ShopSubjectDetail>?
) : Serializable {

    data class ShopSubjectDetail(
        val subjectCode: String?,// 科目编号
        val subjectName: String?,// 科目名称
        var isActive: String?,
        val itemID: String?
    ) : Serializable

}
