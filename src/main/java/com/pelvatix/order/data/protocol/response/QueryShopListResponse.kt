/*
 * Carries a nullable list of shops, each entry bundling group, shop, account and login identifiers
 * with an image path and logo URL.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryShopListResponse(
    val shopList: List<ShopList>?
) : Serializable {
    /**
     * All ten fields are nullable Strings.
     */
    data class ShopList(
        val groupID: String?,
        val groupName: String?,
        val shopID: String?,
        val shopName: String?,
        val accountID: String?,
        val userName: String?,
        val imagePath: String?,
        val loginName: String?,
        val logoUrl: String?,
        val loginSubject: String?
    ) : Serializable
}
