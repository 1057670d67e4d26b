/*
 * Immutable request payload naming a shop, its printers and an order key.
 */
package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * printerIDList is a mutable ArrayList, and times is text rather than a number.
 */
data class PrintOrderReq(
        val groupID: String,
        val shopID: String,
        val printerIDList: ArrayList<String>?,
        val saasOrderKey: String?,
        val times: String?,
        val printerUse: String?
)
