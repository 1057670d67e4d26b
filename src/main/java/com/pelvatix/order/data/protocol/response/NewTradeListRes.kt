/*
 * Holds a paged trade-list response as immutable data: result block, summary totals, page position
 * and per-order records. Each nested type also implements Serializable, which Java serialization
 * needs across the whole object graph.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Amounts and counts are Strings, so callers must parse them before any arithmetic; these
 * properties are non-null, unlike those of each order record.
 */
data class NewTradeListRes(
    val result: Result,
    val payAmount: String,
    val payCount: String,
    val refundCount: String,
    val refundAmount: String,
    val sumTranCount: String,
    val sumTranAmt: String,
    val pageHeader: PageHeader,
    val payOrderMasterList: List<PayOrderInfoList>
) : Serializable {
    data class Result(
        val traceID: String,
        val code: String,
        val message: String
    ):Serializable

    /**
     * Page number and size are plain Ints with no range check here.
     */
    data class PageHeader(
        val pageNo: Int,
        val pageSize: Int
    ):Serializable

    /**
     * One instance is a single element of payOrderMasterList, and every property may be null, so
     * each read needs a null case.
     */
    data class PayOrderInfoList(
        val orderKey: String?,
        val orderNo: String?,
        val payOrderNo: String?,
        val groupID: String?,
        val channelAccount: String?,
        val sellerName: String?,
        val orderTotal: String?,
        val sellerCode: String?,
        val payWayType: String?,
        val orderTime: String?,
        val transType: String?,
        val outTradeType: String?,
        val settleUnitID: String?,
        val refundOrderKey: String?,
        val finishTime: String?,
        val settleTime: String?,
        val transSubjects: String?,
        val refundTotal: String?,
        val refundStatus: String?,
        val paySerialNo: String?,
        val myOrderNo: String?,
        val payMethod: String?,
        val payThirdNo: String?,
        val payTransExtra: String?,
        val channelCode: String?,
        val payStatus: String?
    ):Serializable
}
