/*
 * Holds one non-null settleType String, with value equality and copy.
 */
package com.pelvatix.order.data.protocol.request

data class BalanceReq(val settleType: String)
