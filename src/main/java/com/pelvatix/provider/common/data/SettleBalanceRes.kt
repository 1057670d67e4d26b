/*
 * Wraps one optional nested balance whose three amounts are nullable strings rather than numbers.
 */
package com.pelvatix.provider.common.data

data class SettleBalanceRes(
    val settleUnitBalance: SettleUnitBalance?
) {
    data class SettleUnitBalance(
        val settleBalance: String?,
        val withdrawalAmount: String?,
        val unSettleAmount: String?
    )
}
