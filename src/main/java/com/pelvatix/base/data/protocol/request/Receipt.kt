/*
 * Request data carrying only a message id, with no other fields.
 */
package com.pelvatix.base.data.protocol.request

data class Receipt(
    val msgId: String
)
