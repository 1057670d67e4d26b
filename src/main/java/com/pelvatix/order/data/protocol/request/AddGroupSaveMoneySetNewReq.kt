/*
 * Holds the fields for adding a save-money set under a group and shop.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Amounts, dates and flags are nullable strings without defaults, so each must still be passed.
 */
data class AddGroupSaveMoneySetNewReq(
    val groupID: String,
    val shopID: String,
    val setName: String?,
    val setScope: String?,
    val cardTypeID: String?,
    val setSaveMoney: String?,
    val returnMoney: String?,
    val isActive:String?,
    val startDate: String?,
    val endDate: String?,
    val sourceType: String?,
    val sourceWay: String?,
    val saveMoneySetType: String?,
    val setType: String?,
    val isOpen: String?
)
