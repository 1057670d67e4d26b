package com.pelvatix.order.data.protocol.request

/**
 * Request for member card lookup; cardNO is read as a card ID or a card number depending on
 * sourceWay.
 */
data class QueryCardInfoReq(
        val groupID: String,//集团ID
        val shopID: String,//门店ID
        val sourceWay: String?,//查询是根据卡ID, 还是根据卡号
        val sourceType: String?,//二维码的类型
        val cardNO: String?,//会员卡的卡ID, 或者卡号
        val needCardAdditional: Boolean?//是否需要返回会员信息
)
