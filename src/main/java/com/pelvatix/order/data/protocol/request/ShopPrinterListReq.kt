/*
 * Holds only two required strings, a group ID and a shop ID.
 */
package com.pelvatix.order.data.protocol.request

data class ShopPrinterListReq(
     val groupID: String,
     val shopID: String
    )
