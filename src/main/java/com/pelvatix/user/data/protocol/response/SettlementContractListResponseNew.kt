/*
 * Carries a batch of settlement contracts, with hasMore flagging whether further entries exist.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class SettlementContractListResponseNew(
    val hasMore: Boolean?,
    val list: kotlin.collections.List<List>?
) : Serializable {
    /**
     * Every field here is a nullable string, including the ids and openTime.
     */
    data class List(
        val id: String?,
        val groupID: String?,
        val groupName: String?,
        val settleID: String?,
        val settleName: String?,
        val planID: String?,
        val planType: String?,
        val planCode: String?,
        val planName: String?,
        val autoTransfer: String?,
        val openTime: String?
    ) : Serializable
}
