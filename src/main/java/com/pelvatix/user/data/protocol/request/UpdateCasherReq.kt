/*
 * Bundles casher details, two limits, an id and shop fields; only shopLogoUrl and tradeLimit
 * accept null.
 */
package com.pelvatix.user.data.protocol.request

data class UpdateCasherReq(
    val casherName: String,
    val casherMobile: String,
    val refundLimit: Int,
    val id: Long,
    val shopID: Long,
    val shopName: String,
    val shopLogoUrl: String?,
    val tradeLimit: Int?
)
