/*
 * Carries a food sales ranking; each entry's amount, rate, name and count arrive as nullable
 * strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class RankSaleFoodResponse(val rankingVOList: List<RankingVOList>?) :Serializable{
    /**
     * 菜品销售排行项
     */
    data class RankingVOList(val saleAmount:String?,val foodSaleRate:String?,val foodName:String?,val saleCount:String?)  :Serializable
}
