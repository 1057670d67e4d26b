/*
 * Immutable request value: group and shop IDs are required, while department type, active flag and
 * pagination may be null.
 */
package com.pelvatix.order.data.protocol.request

data class QueryShopDepartmentReq(
        val groupID: String,
        val shopID: String,
        val departmentType: String?,
        val isActive: String?,
        val pagination: String?
)
