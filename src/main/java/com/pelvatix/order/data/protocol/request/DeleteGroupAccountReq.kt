/*
 * Data class carrying only the account ID for a group-account deletion request.
 */
package com.pelvatix.order.data.protocol.request

data class DeleteGroupAccountReq(
    val accountID: String
)
