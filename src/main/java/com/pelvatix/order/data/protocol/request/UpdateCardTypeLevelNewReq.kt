/*
 * Carries values for updating a card level of a card type: name, discount, background colour and
 * level-switching conditions and thresholds.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Only groupID and shopID are required; every other field, numeric ones included, is a nullable
 * String.
 */
data class UpdateCardTypeLevelNewReq(
    val groupID: String,
    val _groupID: String?,
    val shopID: String,
    val cardTypeID: String?,
    val cardLevelID: String?,
    val cardLevelName: String?,
    val discountRate: String?,
    val discountRange: String?,
    val isVipPrice: String?,
    val cardBackgroundColor: String?,
    val switchLevelByConsumptionTime: String?,
    val switchLevelUpPoint: String?,
    val switchLevelUpTotalSaveMoney: String?,
    val switchLevelBySaveCashTotal: String?,
    val switchLevelByConsumptionTotal: String?,
    val switchLevelByPointBalance: String?,
    val switchLevelByPointGetTotal: String?,
    val switchLevelUpTotalPoint: String?,
    val switchLevelUpTime: String?,
    val switchLevelUpBalancePoint: String?
)
