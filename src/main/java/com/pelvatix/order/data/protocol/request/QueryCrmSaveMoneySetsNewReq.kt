/*
 * Request payload pairing group and shop IDs with optional type filters and Long paging.
 */
package com.pelvatix.order.data.protocol.request

data class QueryCrmSaveMoneySetsNewReq(
        val groupID: String,
        val shopIDs: String,
        val sourceType: String?,//营销类型
        val cardTypeIDs: String?, // 会员卡类型ID串(逗号分隔)
        val pageNo: Long,
        val pageSize: Long
)
