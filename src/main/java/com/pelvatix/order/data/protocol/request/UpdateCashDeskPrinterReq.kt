/*
 * Holds an item ID, device key and two printer keys, all required strings.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateCashDeskPrinterReq(
        val itemID: String,
        val deviceKey: String,
        val spotPrinterkey: String,
        val takeawayPrinterkey: String)
