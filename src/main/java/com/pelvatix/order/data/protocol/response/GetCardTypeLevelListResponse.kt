/*
 * Holds a card-type level list response as plain immutable data, with no logic: an outer wrapper
 * carries a nullable list of level records, and both classes are Serializable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * The list itself is nullable, so callers must treat null separately from an empty list.
 */
data class GetCardTypeLevelListResponse(
    val cardTypeLevelDetailList: List<CardTypeLevelDetail>?
) : Serializable {
    /**
     * This class must also be Serializable, since serializing the wrapper serializes each list
     * element too. Every field is nullable, and numeric-looking values such as discountRate and
     * the switchLevel thresholds are strings, so callers must parse them.
     */
    data class CardTypeLevelDetail(
        val cardLevelName: String?,
        val discountRate: String?,  // 折扣
        val cardLevelID: String?,
        val cardBackgroundColor: String?,  // 卡等级背景色
        val discountRange: Boolean?, // 是否区间打折
        val isVipPrice: Boolean?,
        val isDefaultLevel: Boolean?,  // 是否默认等级
        val switchLevelByConsumptionTime: String?,
        val switchLevelUpPoint: String?,
        val cardTypeID: String?,
        val switchLevelUpTotalSaveMoney: String?,
        val switchLevelBySaveCashTotal: String?,  // 储值满多少
        val switchLevelByConsumptionTotal: String?,
        val switchLevelByPointBalance: String?,
        val switchLevelByPointGetTotal: String?,
        val switchLevelUpTotalPoint: String?,
        val switchLevelUpTime: String?,
        val switchLevelUpBalancePoint: String?,
        val _groupID: String?
    ) : Serializable
}
