/*
 * Holds a contract-detail reply: a nullable list of contracts plus the credit, debit and settle
 * names that sit beside it, and all of it is Java-serializable.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 * Every property is nullable, so callers must handle null for the list and for each name, and a
 * null list is not the same as an empty one.
 */
data class ContractDetailResponse(
        val fContractLists: List<Contract>?,
        val creditCompanyName: String?,
        val debitCompanyName: String?,
        val creditSettleName: String?) : Serializable {

    /**
     * Contract also implements Serializable because serializing the outer object walks into each
     * list element and would fail on an element that is not serializable.
     */
    data class Contract(
            val contractCode: String?,
            val contractName: String?,
            val createTime: String?,
            val createUser: String?,
            val creditAccountName: String?,
            val creditAccountID: String?,
            val debitAccountID: String?,
            val debitAccountName: String?,
            val franchiseeName: String?,
            val groupID: Long?,
            val groupName: String?,
            val id: Long?,
            val modifyTime: String?,
            val projectDetails: String?,
            val shopID: Long?,
            val shopName: String?,
            val signatory: String?,
            val signedDateTime: String?,
            val expiredDateTime: String?,
            val status: Int?,
            val totalAmount: Double?,
            val franchiseeID: Long?,
            val franchiseeCode: String?,
            val remark: String?,
            val modifyUser: String?,
            val actionTime: Long?
    ) : Serializable
}
