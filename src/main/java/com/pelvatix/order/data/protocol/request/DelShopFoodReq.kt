package com.pelvatix.order.data.protocol.request

/**
 * 门店商品删除请求
 */
data class DelShopFoodReq(
    val groupID: String,
    val shopID: String,
    val foodName: String,
    val foodID: String
)
