package com.pelvatix.order.data.protocol.request

/**
 * 会员转账设置删除
 */
data class DelGroupSaveMoneySetReq(
    val groupID : String,//集团id
    val shopID : String,//门店id
    val saveMoneySetID : String,//设置id
)
