/*
 * Only volume is non-null; the other five fields accept null.
 */
package com.pelvatix.order.data.protocol.request

data class WithdrawMoneyWithPasswordReq(
    val volume: String,
    val fee: String?,
    val transType: Int?,
    val password: String?,
    val remark: String?,
    val verifyType: Int?

)
