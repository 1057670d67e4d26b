/*
 * Holds one Long id; two instances are equal when their ids match.
 */
package com.pelvatix.user.data.protocol.request

data class CloseAutoTransferReq(
        val id: Long
)
