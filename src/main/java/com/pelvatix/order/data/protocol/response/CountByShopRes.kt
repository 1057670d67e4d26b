package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 门店结算订单收款统计（全门店/单门店）
 */
data class CountByShopRes(
        val countShop: CountShopVO?
) : Serializable {

    /**
     * Like the outer class, this nested class is Serializable, so a CountByShopRes
     * with a non-null countShop can be serialized.
     */
    data class CountShopVO(
            val paidAmount: String?,//已结算金额
            val paidCount: String?,//已结算单量
            val unpaidAmount: String?,//待结算金额
            val unpaidCount: String?//待结算单量
    ) : Serializable
}
