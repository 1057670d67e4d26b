package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Description: 查询门店授权情况
 */
data class QueryShopAuthorizeResponse(
    val platformShopID: String?,
    val platformShopName: String?,
    val isBind: String?
) : Serializable
