package com.pelvatix.user.data.protocol.request

/**
 * Request body for updating a shop; all four fields are required non-null strings.
 */
data class UpdateShopInfoReq(
    val shopID: String, //店铺ID
    val name: String, //店铺名称
    val mobile: String,// 联系方式
    val code: String //店铺编码
)
