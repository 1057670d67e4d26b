/*
 * Holds one non-null bank account string, compared by value as a data class.
 */
package com.pelvatix.user.data.protocol.request

data class BankInfoReq(
        val bankAccount: String
)
