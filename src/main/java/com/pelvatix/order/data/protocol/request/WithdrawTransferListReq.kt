/*
 * transType and pageNo are required Ints; pageSize and relationSettleUnitID may be null.
 */
package com.pelvatix.order.data.protocol.request

data class WithdrawTransferListReq(
    val transType: Int,
    val pageNo: Int,
    val pageSize: Int?,
    val relationSettleUnitID: Long?
)
