/*
 * Holds two integer states and three strings, all nullable, in a Serializable data class.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class SettleAuthCheck(
    val authState: Int?,
    val auditState: Int?,
    val auditMessage: String?,
    val description: String?,
    val imageURL: String?
): Serializable
