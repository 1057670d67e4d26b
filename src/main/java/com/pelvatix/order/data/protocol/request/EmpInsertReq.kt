/*
 * Immutable holder for the fields that describe an employee, scoped by a group ID and a shop ID.
 */
package com.pelvatix.order.data.protocol.request

/**
 * As a data class, it gets equals, hashCode and copy over all eight fields.
 */
data class EmpInsertReq(
        val groupID: String,
        val shopID: String,
        val empCode: String,
        val localPosLoginPWD: String,
        val IDCard: String,
        val empName: String,
        val positionName: String,
        val empMobile: String
)
