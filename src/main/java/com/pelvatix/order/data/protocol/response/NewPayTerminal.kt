/*
 * Holds a pay-terminal response as immutable values: an outer record with one payment and one
 * refund record of the same shape, each of which can nest a list of refund entries. Every field is
 * a nullable String, including amounts, times and statuses, so callers must parse them. All three
 * classes are Serializable, so the whole tree can be Java-serialized.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Either part may be null. Because both reuse PayInfo, a response with only a payment or only a
 * refund leaves the other part null.
 */
data class NewPayTerminal(
    val payInfo: PayInfo?,
    val refundInfo: PayInfo?
) : Serializable {
    /**
     * Amount fields such as orderAmount, refundAmount and ableRefundAmount are text and need
     * conversion before comparison. refundInfo can be null or empty.
     */
    data class PayInfo(
        val casherName: String?,
        val settleStatus: String?,
        val channelAccount: String?,
        val sellerName: String?,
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
        val payOrderKey: String?,
        val channelCode: String?,
        val orderKey: String?,
        val finishTime: String?,
        val settleTime: String?,
        val refundCasherMobile: String?,
        val payOrderNo: String?,
        val settleUserID: String?,
        val refundCasherName: String?,
        val refundOrderKey: String?,
        val orderTotal: String?,
        val settleSpMerchantNo: String?,
        val outTradeType: String?,
        val payStatus: String?,
        val payThirdNo: String?,
        val refundInfo: List<RefundInfo>?,
        val paymentPos: String?,
        val refundPos: String?,
        val refundStatus: String?,
        val refundAmount: String?,
        val orderAmount: String?,
        val payWayCode: String?,
        val ableRefundAmount: String?
    ) : Serializable {
        /**
         * Holds a subset of PayInfo's fields for one refund entry. It must stay Serializable, or
         * serializing the enclosing PayInfo fails at runtime.
         */
        data class RefundInfo(
            val orderKey: String?,
            val payOrderNo: String?,
            val refundTime: String?,
            val channelAccount: String?,
            val sellerName: String?,
            val refundStatus: String?,
            val sellerCode: String?,
            val refundOrderKey: String?,
            val payWayType: String?,
            val orderTime: String?,
            val orderAmount: String?,
            val refundRemark: String?,
            val settleUnitID: String?,
            val payOrderKey: String?,
            val refundAmount: String?
        ) : Serializable
    }
}
