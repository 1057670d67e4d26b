/*
 * Pairs a nullable settle id with a nullable name and does not implement Serializable.
 */
package com.pelvatix.user.data.protocol.response

data class SettleListRes(
    val id: String?,
    val name: String?
)
