package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 选择收银员返回bean
 */
data class EmployeeResponse(
    val groupAccounts: SelectGroupAccountsResponse.GroupAccountDetail?,
    val shopCheckoutByEmployees: GetShopCheckoutByEmployeesResponse.Employees?,
    val type: String?,
    val name: String?
) : Serializable
