/*
 * Serializable response that carries a nullable list of contract records. The nested record is
 * also Serializable, so the whole object can go through Java serialization, for example in a
 * Bundle or Intent extra.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class ContractListResponse(
    val fContractLists: List<Contract>?,
) : Serializable {
    /**
     * Every field is nullable, so callers must handle a contract with any value missing, including
     * id and status.
     */
    data class Contract(
        val id: Long?,
        val groupID: Long?,
        val shopName: String?,
        val expiredDateTime: String?,
        val signedDateTime: String?,
        val franchiseeID: Long?,
        val franchiseeName: String?,
        val projectDetails: String?,
        val franchiseeCode: String?,
        val contractCode: String?,
        val contractName: String?,
        val status: Int?,
        val totalAmount: Double?,
        val signatory: String?,
        val remark: String?,
        val createUser: String?,
        val createTime: String?,
        val modifyUser: String?,
        val modifyTime: String?,
        val actionTime: Long?,
    ) : Serializable
}
