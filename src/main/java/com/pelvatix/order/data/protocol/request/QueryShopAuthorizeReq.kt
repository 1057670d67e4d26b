/*
 * Request whose four fields, groupID, shopID, platformCode and businessCode, are all required
 * non-null strings.
 */
package com.pelvatix.order.data.protocol.request

data class QueryShopAuthorizeReq(val groupID: String,
                                 val shopID: String,
                                 val platformCode: String,
                                 val businessCode: String)
