/*
 * Request value with group ID, shop ID and QRType required; area_ID and tableIDs may be null.
 */
package com.pelvatix.order.data.protocol.request

data class QueryShopWxappQRCodeReq(
        val groupID: String,
        val shopID: String,
        val QRType: String,
        val area_ID: String?,
        val tableIDs: String?
)
