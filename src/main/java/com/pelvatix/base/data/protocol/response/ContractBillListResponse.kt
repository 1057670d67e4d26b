/*
 * Holds a response carrying a nullable list of contract bills, each with group, franchisee, shop
 * and contract identifiers and names, plus payment and account fields; both classes implement
 * Serializable, so the response passes as one object.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class ContractBillListResponse(
        val fBillList: List<Bill>?
) : Serializable {

    /**
     * Every field is nullable except creditAccountName, so building a Bill requires a non-null
     * String for it.
     */
    data class Bill(
            val id: Long?,
            val groupID: Long?,
            val franchiseeID: Long?,
            val franchiseeName: String?,
            val shopID: Long?,
            val shopName: String?,
            val contractID: Long?,
            val contractCode: String?,
            val contractName: String?,
            val type: Int?,
            val amount: String?,
            val itemTitles: String?,
            val paymentOrderNo: String?,
            val paymentStartTime: String?,
            val paymentFinishTime: String?,
            val paymentDetails: String?,
            val chargeDate: Long?,
            val debitAccountName: String?,
            val creditAccountName: String,
            val status: Int?
    ) : Serializable
}
