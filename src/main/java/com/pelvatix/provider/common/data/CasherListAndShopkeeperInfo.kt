/*
 * Pairs a non-null list of cashier records with the shop's keeper details; only these two outer
 * fields are non-nullable.
 */
package com.pelvatix.provider.common.data

data class CasherListAndShopkeeperInfo(
    val casherList: List<CasherList>,
    val shopInfo: ShopInfo
) {
    /**
     * Has the same fields as CasherInfoResponse but is a separate, non-Serializable type.
     */
    data class CasherList(
        val id: Long?,
        val groupID: Long?,
        val groupName: String?,
        val shopID: Long?,
        val shopName: String?,
        val shopLogoUrl: String?,
        val casherName: String?,
        val mobile: String?,
        val refundLimit: Int?,
        val tradeLimit: Int?,
        val status: Int?,
        val action: Int?,
        val actionTime: Long?,
        val createTime: Long?
    )

    /**
     * Both fields are nullable, so callers must handle a missing keeper name or mobile.
     */
    data class ShopInfo(
        val shopkeeper: String?,
        val mobile: String?
    )
}
