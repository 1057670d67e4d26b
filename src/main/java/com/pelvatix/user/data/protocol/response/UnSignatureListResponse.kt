/*
 * Wraps a nullable list of agreement records, each holding payer and payee merchant numbers plus
 * settle unit and group fields. Both levels implement Serializable, and every field is a String,
 * Long or Int.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class UnSignatureListResponse(
    val list: kotlin.collections.List<List>?
) : Serializable {
    /**
     * Named List, this type shadows kotlin.collections.List inside the class, so the outer field
     * spells that type out in full.
     */
    data class List(
        val payerMerchantNo: String?,//付款方商户号
        val agreementNo: String?,//协议号
        val perSettleUnitID: Long?,
        val peeSettleUnitID: Long?,
        val perSettleName: String?,
        val openTime: Long?,
        val payeeMerchantNo: String?,//收款方商户号
        val perGroupID: Long?,//集团id
        val peeGroupID: Long?,//集团id
        val peeSettleID: Long?,
        val peeGroupName: String?,//集团名称
        val perGroupName: String?,//集团名称
        val businessNo: String?,
        val peeSettleName: String?,
        val sceneType: String?,
        val perSettleID: Long?,
        val id: Int?,
    ) : Serializable
}
