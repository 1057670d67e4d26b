/*
 * Wraps an optional list of fee rules and is serializable together with its nested entries.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class Rate(
    val rules: List<fee>?
) : Serializable {
    /**
     * Commission way and rate are kept as nullable strings, while the ids, pay method and model
     * are non-null ints.
     */
    data class fee(
        val commissionWay: String?,
        val groupID: Int,
        val payMethod: Int,
        val settleUnitID: Int,
        val commissionRate: String?,
        val commissionModel: Int,
        val payMethodName: String?
    ) : Serializable
}
