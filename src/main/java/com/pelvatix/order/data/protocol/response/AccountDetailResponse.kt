/*
 * Wraps one non-null ShopRegister record; both classes implement Serializable, so the nested
 * record serializes along with its parent.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class AccountDetailResponse(
    val shopRegister: ShopRegister
) : Serializable {
    /**
     * Every field is nullable, so readers must handle any absent value.
     */
    data class ShopRegister(
        val groupName: String?,
        val shopEmpPWD: String?,
        val shopEmpName: String?,
        val shopSecretKey: String?,
        val groupID: String?,
        val mobile: String?,
        val shopName: String?,
        val shopEmpNo: String?,
        val shopID: String?,
        val groupLoginName: String?
    ) : Serializable
}
