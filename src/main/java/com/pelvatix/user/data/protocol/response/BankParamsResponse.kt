/*
 * Holds a nullable list of bank entries; the outer class and each entry are Serializable.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class BankParamsResponse(
    val records: List<BankParams>?,
) : Serializable {
    /**
     * Must stay Serializable, because serializing the outer class also serializes every record in
     * its list.
     */
    data class BankParams(
        val itemID: String?,
        val bankName: String?,
        val bankNo: String?,
        val bankCode: String?,
        val isActive: Int?,
    ) : Serializable
}
