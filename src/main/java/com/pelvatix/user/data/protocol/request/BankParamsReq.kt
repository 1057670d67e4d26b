/*
 * Holds one bank name that may be null, compared by value as a data class.
 */
package com.pelvatix.user.data.protocol.request

data class BankParamsReq(
        val bankName: String?
)
