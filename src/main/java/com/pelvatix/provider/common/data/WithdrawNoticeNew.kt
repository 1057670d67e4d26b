/*
 * Holds one notice record: title, time stamps kept as Strings, type and withdraw flags, message
 * texts and festival texts, all mutable and Serializable.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * All fields accept null except festivalAbstracts, which must be given a String on construction.
 */
data class WithdrawNoticeNew(var id: Long?, var title: String?, var publishStamp: String?,
                             var effectiveBeginStamp: String?, var effectiveEndStamp: String?,
                             var noticeType: Int?, var noticeMessage: String?, var abstracts: String?,
                             var noticeWithdraw: Int?, var noticeSystem: Int?, var noticeList: String?,
                             var memo: String?, var festivalTitle: String?, var festivalContent: String?,
                             var festivalAbstracts: String) : Serializable
