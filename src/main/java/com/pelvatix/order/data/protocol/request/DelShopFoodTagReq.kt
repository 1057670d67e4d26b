package com.pelvatix.order.data.protocol.request

/**
 * 门店商品标签删除请求
 */
data class DelShopFoodTagReq(
    val groupID: String,
    val shopID: String,
    val itemID: String,
    val tagType: String
)
