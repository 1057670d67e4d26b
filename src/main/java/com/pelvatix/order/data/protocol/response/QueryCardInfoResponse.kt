/*
 * Models a card-info query result as a nullable list of card records, each with an optional nested
 * summary block. Every class implements Serializable, so the whole object graph can go through
 * Java serialization. Almost every value is a nullable String, including balances, dates and
 * flags, so callers must null-check and parse before doing arithmetic or comparisons.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * The list itself may be null as well as empty, so check both before reading cards.
 */
data class QueryCardInfoResponse(
    val cardInfoResultList: List<cardInfoResult>?
): Serializable{
    /**
     * The generated equals and hashCode compare all fields. cardBalanceBusinessList is typed as a
     * mutable java.util.ArrayList rather than List.
     */
    data class cardInfoResult (
        val isShowMyPost: String?,
        val cardPWD: String?,
        val cardValidUntiDate: String?,
        val giveBalance: String?,
        val cardBalanceLimit: String?,
        val sourceWay: String?,
        val cardBalance: String?,
        val cardStatus: String?,
        val frozenGiveBalance: String?,
        val groupID: String?,
        val firstConsumerShopID: String?,
        val foregroundColor: String?,
        val cardNO: String?,
        val customerName: String?,
        val moneyBalance: String?,
        val grade: String?,
        val customerID: String?,
        val deposit: String?,
        val cardTypeID: String?,
        val creditAmount: String?,
        val lockMoneyGive: String?,
        val customerMobile: String?,
        val cardNotCanUsingNotes: String?,
        val cardIsCanUsing: String?,
        val lockMoney: String?,
        val frozenMoneyBalance: String?,
        val cardLevelName: String?,
        val backgroundImage: String?,
        val cardTypeName: String?,
        val customerSex: String?,
        val createStamp: String?,
        val invoiceValue: String?,
        val cardID: String?,
        val createShopName: String?,
        val customerBirthday: String?,
        val pointBalance: String?,
        val currentLevelGrade: String?,
        val isShowMyReward: String?,
        val backgroundColor: String?,
        val hasNextLevel: String?,
        val frozenAmount: String?,
        val createShopID: String?,
        val cardLevelValidUntiStartDate: String?,
        val cardBalanceBusinessList: ArrayList<String>?,
        val cardLevelValidUntiDate: String?,
        val cardLevelID: String?,
        val lockMoneySave: String?,
        val cardAdditionalInfo: CardAdditionalInfo?
    ): Serializable{
        // consumptionCount is the only number-typed field in the model. The totals and
        // lastTransTime remain Strings.
        data class CardAdditionalInfo(
            val consumptionCount: Long?,
            val pointDeductTotal: String?,
            val consumptionTotal: String?,
            val pointGetTotal: String?,
            val saveMoneyTotal: String?,
            val lastTransTime: String?
        ):Serializable
    }
}
