/*
 * Carries a shop's departments as a nullable list; each entry pairs a key with a name.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryShopDepartmentResponse(
    val departmentList: List<Department>?
) : Serializable {
    data class Department(
        val departmentKey: String?,
        val departmentName: String?
    ) : Serializable
}
