/*
 * Carries the same employee fields as EmpInsertReq plus empKey; every value is a non-null String,
 * fixed after construction.
 */
package com.pelvatix.order.data.protocol.request

data class EmpUpdateReq(
        val groupID: String,
        val shopID: String,
        val empKey: String,
        val empCode: String,
        val localPosLoginPWD: String,
        val IDCard: String,
        val empName: String,
        val positionName: String,
        val empMobile: String
)
