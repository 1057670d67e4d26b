/*
 * Request value whose group and shop IDs are non-null; the other four fields are nullable.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateOneShopParamReq(
        val groupID: String,
        val shopID: String,
        val level: String?,
        val scope: String?,
        val paramName: String?,
        val paramValues: String?
)
