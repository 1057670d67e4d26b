package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 门店收银员列表返回bean
 */
data class GetShopCheckoutByEmployeesResponse(
    val employees: List<Employees>?
) : Serializable {

    /**
     * 收银员
     */
    data class Employees(
        val empKey: String?,
        val empCode: String?,
        val empName: String?,
        val empMobile: String?,
        val IDCard: String?,
        val localPosLoginPWD: String?
    ) : Serializable
}
