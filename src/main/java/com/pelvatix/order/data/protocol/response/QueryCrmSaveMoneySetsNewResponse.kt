package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * @desc 储值列表
 */
data class QueryCrmSaveMoneySetsNewResponse(
        val payCrmSaveMoneySetList: List<CardTypeLevelDetail>?,
        val page: PageHeader?
) : Serializable {

    /**
     * @desc 储值列表
     * @property setName 套餐名
     * @property saveMoneySetID 储值套餐ID
     * @property setSaveMoney 储值金额
     * @property returnMoney 赠送金额
     */
    data class CardTypeLevelDetail(
            val setName: String?,
            val saveMoneySetID: String?,
            val setSaveMoney: String?,
            val returnMoney: String?
    ) : Serializable


    /**
     * Like the enclosing class, this one is Serializable, so a response with a non-null page
     * can be written with Java serialization. Page numbers and sizes arrive
     * as nullable strings and must be parsed before arithmetic.
     */
    data class PageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?
    ) : Serializable

}
