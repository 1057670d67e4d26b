/*
 * Models a paged response of card transaction records, made of an optional list of records and an
 * optional page header. Every field is a nullable String, so amounts, balances, IDs and times
 * arrive as text and callers must handle null and parse values themselves. The outer class and
 * both nested classes implement Serializable, so a whole response, including its nested records,
 * can go through Java serialization.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Both properties are nullable, so callers must treat a null list and a null page as possible,
 * separately from an empty list.
 */
data class GetCardTransDetailResponse(
    val crmTransDetailList: List<CrmTransDetail>?,
    val page: PageHeader?)
    : Serializable{


    /**
     * 分页相关参数
     */
    data class PageHeader(
            val pageCount: String?,
            val totalSize: String?,//总数量
            val pageNo: String?,//当前页
            val pageSize: String?) : Serializable {
    }

    /**
     * One transaction record; the transBefore and transAfter pairs of money, give and point
     * balances hold each balance before and after this transaction as separate strings.
     */
    data class CrmTransDetail(
        /**
         *抵扣金额
         */
        val deductionMoneyAmount: String?,
        /**
         *活动ID
         */
        val eventID: String?,
        val returnPointAmount: String?,
        val cardBalanceBeforehand: String?,
        val transAfterGiveBalance: String?,
        val gradeChange: String?,
        val createStamp: String?,
        val transBeforeGiveBalance: String?,
        val transAfterMoneyBalance: String?,
        val cardID: String?,
        /**
        *交易门店ID
        */
        val transShopID: String?,
        val transShopName: String?,
        /**
         *交易数统计分类
         */
        val action: String?,
        /**
         *赠送金额
         */
        val giveBalancePay: String?,
        val creditPay: String?,
        /**
         * 交易类型名称
         */
        val transTypeName: String?,
        val saveMoneyAmount: String?,
        val transBeforeMoneyBalance: String?,
        /**
         * 本次交易储值余额
         */
        val cardBalanceAfterward: String?,
        val transTime: String?,
        /**
         *流水号
         */
        val posOrderNo: String?,
        val linkOrderNo: String?,
        val transID: String?,
        /**
         * 本次交易实际支付金额
         */
        val consumptionAmount: String?,
        /**
         *积分变化量
         */
        val pointChange: String?,
        val transAfterPointBalance: String?,
        val transRemark: String?,
        val save_saveMoneySetID: String?,
        /**
         * 交易类型
         */
        val transType: String?,
        val transConsumptionAmount: String?,
        val saveReturnMoneyAmount: String?,
        /**
         *抵扣积分
         */
        val deductionPointAmount: String?,
        val transGiveBalancePay: String?,
        val transBeforePointBalance: String?,
        val transAfterGrade: String?,
        /**
         *本次交易抵扣金额
         */
        val transDeductionMoneyAmount: String?,
        /**
         *卡等级ID
         */
        val cardLevelID: String?,
        val cardTypeID: String?

        ): Serializable {
    }
}
