package com.pelvatix.user.data.protocol.request

/**收银员信息请求
 *
 * @param mobile  String 查询收银员条件
 */
data class GetCasherInfoReq(

        val mobile :String

)
