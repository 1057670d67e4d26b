package com.pelvatix.user.data.protocol.request

/**收银员添加请求
 *
 * @param casherName       String 收银员名称
 * @param casherMobile     String 收银员手机号
 * @param groupID          Long 分组id
 * @param groupName        String? 分组名称
 * @param shopID           Long 门店id
 * @param shopName         String 门店名称
 * @param shopLogoUrl      String? 门店logo
 * @param tradeLimit       Int? 单笔交易限额（毫）
 * @param refundLimit      Int 单笔退款限额(毫)
 */
data class AddCashierReq(

        val casherName :String,
        val casherMobile :String,
        val refundLimit :Int,
        val groupID :Long,
        val groupName :String?,
        val shopID :Long,
        val shopName :String,
        val shopLogoUrl :String?,
        val tradeLimit :Int?

)
