/*
 * Holds one cashier's shop, limits, status and timestamps, with every field nullable and the class
 * Serializable.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class CasherInfoResponse(
    val id: Long?,
    val groupID: Long?,
    val groupName: String?,
    val shopID: Long?,
    val shopName: String?,
    val shopLogoUrl: String?,
    val casherName: String?,
    val mobile: String?,
    val refundLimit: Int?,
    val tradeLimit: Int?,
    val status: Int?,
    val action: Int?,
    val actionTime: Long?,
    val createTime: Long?
) : Serializable {
    companion object {
        /**
         * A fixed serialization version keeps serialized instances compatible while this value
         * stays unchanged.
         */
        const val serialVersionUID: Long = 4161647920938584005
    }
}
