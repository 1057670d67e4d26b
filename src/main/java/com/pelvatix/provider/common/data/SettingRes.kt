/*
 * Holds one settings record as an immutable data class; every field is nullable, so callers must
 * handle absent values, and Serializable allows Java serialization.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * Being a data class, equality, hashCode and copy cover all fourteen properties.
 */
data class SettingRes(
        val id: Long?,
        val groupID: Long?,
        val groupName: String?,
        val loginID: Long?,
        val loginName: String?,
        val loginType: String?,
        val hllPayReminder: Int?,
        val wechatReminder: Int?,
        val faceReminder: Int?,
        val bankCardReminder: Int?,
        val quickPassReminder: Int?,
        val quickWalletReminder: Int?,
        val otherReminder: Int?,
        val tradeLimit: Int?) : Serializable
