/*
 * Holds bank details in which every field is nullable, so absent values stay null.
 */
package com.pelvatix.user.data.protocol.response

data class BankInfoResponse(
    val bankCode: String?,
    val bankCardBin: String?,
    val bankNo: String?,
    val bankName: String?,
    val bankLogo: String?,
)
