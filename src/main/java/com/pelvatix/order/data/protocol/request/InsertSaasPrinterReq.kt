/*
 * Printer settings for a group and shop; paper length, paper size and port may be null, and every
 * other field is required.
 */
package com.pelvatix.order.data.protocol.request

data class InsertSaasPrinterReq(
    val groupID: String,
    val shopID: String,
    val printerBrand: String,
    val printerName: String,
    val printerType: String,
    val printerPaperLength: String?,
    val printerPaperSize: String?,
    val printerPortType: String,
    val printerPort: String?
)
