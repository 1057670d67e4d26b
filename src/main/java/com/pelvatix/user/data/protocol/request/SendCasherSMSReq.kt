/*
 * Wraps one Long id in an immutable data class.
 */
package com.pelvatix.user.data.protocol.request

data class SendCasherSMSReq(
    val id: Long
)
