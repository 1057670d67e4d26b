/*
 * Request value with ten String fields: seven must be non-null, while paper length, paper size and
 * port may be null.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateSaasPrinterReq(
        val groupID:String,
        val shopID:String,
        val itemID:String,
        val printerBrand:String,
        val printerName:String,
        val printerType:String,
        val printerPaperLength:String?,
        val printerPaperSize:String?,
        val printerPortType:String,
        val printerPort:String?,
)
