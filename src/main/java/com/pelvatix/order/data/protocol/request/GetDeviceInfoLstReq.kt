/*
 * Immutable pair of group and shop IDs, both required non-null strings.
 */
package com.pelvatix.order.data.protocol.request

data class GetDeviceInfoLstReq(
    val groupID: String,
    val shopID: String
)
