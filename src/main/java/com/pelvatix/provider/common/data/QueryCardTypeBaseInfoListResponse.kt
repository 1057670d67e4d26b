/*
 * Holds a serializable response of card type parameters. The list and each entry's cardTypeID may
 * be null, so readers must check both.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable
import java.util.ArrayList

data class QueryCardTypeBaseInfoListResponse
(
    val cardTypeBaseInfoList: ArrayList<CardTypeParamsDetail>?
) : Serializable {
    /**
     * 卡类型参数
     */
    data class CardTypeParamsDetail(
        /**
         * 卡类型ID
         */
        val cardTypeID: String?
    ) : Serializable
}
