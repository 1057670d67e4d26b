/*
 * Holds settlement fields where only groupID is non-null; settleUnitID is a nullable Long rather
 * than a String.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class BalanceRes(
    val groupID: String,
    val settleType: String?,
    val withdrawAmount: String?,
    val settleUnitID: Long?
) : Serializable
