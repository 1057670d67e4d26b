/*
 * Identifies group and shop by String IDs only, with no mobile field.
 */
package com.pelvatix.order.data.protocol.request

data class ResetSmsReq(
    val groupID: String,
    val shopID: String
)
