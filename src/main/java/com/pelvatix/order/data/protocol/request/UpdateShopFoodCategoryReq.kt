package com.pelvatix.order.data.protocol.request

/**
 * @desc: 商品分类信息修改参数
 */
data class UpdateShopFoodCategoryReq(
        val groupID: String,
        val shopID: String,
        val departmentKey: String,
        val foodSubjectKey: String,
        val foodCategoryName: String,
        val taxRate: String,
        val type: Int,
        val foodCategoryID: String
)
