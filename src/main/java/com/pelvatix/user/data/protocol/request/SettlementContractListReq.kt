/*
 * Holds group and settle Long IDs plus nullable paging values, with pageSize declared before
 * pageNo, the reverse of QueryTransferListReqNew, so positional constructor calls must follow this
 * order.
 */
package com.pelvatix.user.data.protocol.request

data class SettlementContractListReq(
    val groupID: Long,
    val settleID: Long,
    val pageSize: Int?,
    val pageNo: Int?
)
