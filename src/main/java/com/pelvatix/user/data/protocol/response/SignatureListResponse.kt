/*
 * Carries a batch of signed agreements between payer and payee settle units, plus a hasMore flag.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class SignatureListResponse(
    val hasMore: Boolean?,
    val list: kotlin.collections.List<List>?
) : Serializable {
    /**
     * Settle unit ids and openTime are nullable Longs here.
     */
    data class List(
        val payerMerchantNo: String?,
        val agreementNo: String?,
        val perSettleUnitID: Long?,
        val sceneType: String?,
        val peeSettleUnitID: Long?,
        val perSettleName: String?,
        val peeSettleName: String?,
        val openTime: Long?,
        val payeeMerchantNo: String?
    ) : Serializable
}
