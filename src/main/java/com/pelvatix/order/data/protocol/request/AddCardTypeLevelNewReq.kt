/*
 * Holds the fields for adding a card type level under a group and shop.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Only groupID and shopID are non-null; rates, flags and sort order are nullable strings.
 */
data class AddCardTypeLevelNewReq(
    val groupID: String,
    val shopID: String,
    val cardLevelName: String?,
    val cardTypeID: String?,
    val discountRange: String?,
    val discountRate: String?,
    val isDefaultLevel: String?,
    val isVipPrice: String?,
    val levelSort: String?,
    val modifyOperator: String?,
    val switchLevelUpPoint: String?,
    val switchLevelUpTime: String?,
    val cardBackgroundColor: String?
)
