/*
 * Carries order statistics grouped by order sub-type as a nullable list, with one entry per
 * sub-type.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 订单统计-订单子类型（外卖/堂食）-分账统计
 */

data class CountByOrderSubTypeRes(
        val orderSubTypeCountList: List<OrderSubTypeCountVO>?
) : Serializable {

    /**
     * Each count, amount and percentage is kept as a nullable string rather than a number, so it
     * must be null-checked before use.
     */
    data class OrderSubTypeCountVO(
            val orderSubType: String?,   //订单子类型
            val orderSubTypeCount: String?,//订单数量
            val orderSubTypeAmount: String?,//订单金额
            val orderSubTypeCountPercent: String?,//订单占比
            val orderSubTypeAmountPercent: String?//金额占比
    ) : Serializable
}
