/*
 * Carries three reminder settings for one record id, each a nullable Int.
 */
package com.pelvatix.provider.common.data

data class SettingReq
    (
    val id: Long,
    val quickPassReminder: Int?,
    val quickWalletReminder: Int?,
    val otherReminder: Int?
)
