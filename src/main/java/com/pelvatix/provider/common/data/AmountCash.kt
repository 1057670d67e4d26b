/*
 * Holds one withdrawal amount, kept as a String, not a number.
 */
package com.pelvatix.provider.common.data

data class AmountCash(
    val withdrawalAmount: String
)
