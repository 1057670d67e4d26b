package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 门店结算订单收款统计（全门店/单门店）
 */
data class CountByShopRes(
        val countShop: CountShopVO?
) : Serializable {

    /**
     * Unlike its siblings, this nested class is not Serializable, so serializing a CountByShopRes
     * with a non-null countShop fails.
     */
    data class CountShopVO(
            val paidAmount: String?,//已结算金额
            val paidCount: String?,//已结算单量
            val unpaidAmount: String?,//待结算金额
            val unpaidCount: String?//待结算单量
    )
}
