package com.pelvatix.order.data.protocol.request

/**
 * @desc: 修改口味做法数据的参数
 */
data class UpdateShopFoodTagReq(
        val groupID: String,
        val shopID: String,
        val itemID: String,
        val tagName: String,
        val tagType: String,
        val userVisable: Int,
        val foodIDs: String
)
