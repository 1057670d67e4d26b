/*
 * Pairs a nullable list of bank card entries with a result holding a trace id, code and message;
 * all three types are Serializable.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class CardInfoListResponse(
        val cardInfoList: List<CardInfoList>?,
        val result: Result
) : Serializable {
    data class CardInfoList(
            val bankId: String?,
            val accountName: String?,
            val accountType: String?,
            val accountNo: String?,
            val bankName: String?,
            val accountCtfNo: String?,
            val isBankMasterCard: String?,
            val commissionDate: String?,
            val bankLogo: String?
    ) : Serializable

    /**
     * Unlike the other properties here, message is declared non-null, as is the outer result
     * field.
     */
    data class Result(
            val traceID: String?,
            val code: String?,
            val message: String
    ) : Serializable
}
