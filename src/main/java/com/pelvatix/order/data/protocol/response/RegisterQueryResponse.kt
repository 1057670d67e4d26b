/*
 * Carries one shop's registration record as a nullable nested object whose fields are all nullable
 * strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/** 查询注册信息明文返回*/
data class RegisterQueryResponse(val shopRegister: ShopRegister?) : Serializable {
    /**
     * Must stay Serializable too, or serializing a response that holds a record fails.
     */
    data class ShopRegister(
        val groupID: String?,
        val groupName: String?,
        val groupLoginName: String?,
        val shopID: String?,
        val shopName: String?,
        val shopSecretKey: String?,
        val shopEmpNo: String?,
        val shopEmpPWD: String?,
        val shopEmpName: String?,
        val mobile: String?
    ) : Serializable
}
