/*
 * Holds one ticket's detail as a flat record of nullable text values covering order, payment,
 * refund, settlement, cashier and merchant fields, with no logic of its own.
 */
package com.pelvatix.base.data.net.response

/**
 * Every property is a nullable String, even amounts like orderAmount and ableRefundAmount and
 * times like orderTime, so callers must null-check and parse them; being a data class, equals,
 * hashCode, toString and copy compare or carry every property.
 */
data class TicketDetailResponse(
    val settleUserName: String?,
    val casherName: String?,
    val companyName: String?,
    val settleStatus: String?,
    val channelAccount: String?,
    val sellerName: String?,
    val shopLogoUrl: String?,
    val payRemark: String?,
    val casherMobile: String?,
    val sellerCode: String?,
    val companyID: String?,
    val payWayType: String?,
    val orderTime: String?,
    val payMethod: String?,
    val refundTime: String?,
    val refundRemark: String?,
    val settleUnitID: String?,
    val settleMerchantNo: String?,
    val channelCode: String?,
    val orderKey: String?,
    val finishTime: String?,
    val settleTime: String?,
    val refundCasherMobile: String?,
    val payOrderNo: String?,
    val settleUserID: String?,
    val refundCasherName: String?,
    val refundOrderNo: String?,
    val orderTotal: String?,
    val settleSpMerchantNo: String?,
    val outTradeTypeArr: String?,
    val outTradeType: String?,
    val payStatus: String?,
    val payThirdNo: String?,
    val paymentPos: String?,
    val refundPos: String?,
    val refundStatus: String?,
    val refundAmount: String?,
    val orderAmount: String?,
    val payWayCode: String?,
    val ableRefundAmount: String?
)
