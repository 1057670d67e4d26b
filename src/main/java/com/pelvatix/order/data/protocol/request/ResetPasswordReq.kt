/*
 * Uses String group and shop IDs, unlike the Int IDs in the report requests, plus employee
 * credentials and a code.
 */
package com.pelvatix.order.data.protocol.request

data class ResetPasswordReq(
    val groupID: String,
    val shopID: String,
    val shopEmpNo: String,
    val shopEmpPWD: String,
    val code: String
)
