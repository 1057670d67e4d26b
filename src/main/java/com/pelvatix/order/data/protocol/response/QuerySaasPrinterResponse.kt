/*
 * Holds the printer settings returned by a printer query, with one Printers entry per printer.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QuerySaasPrinterResponse(
    val printers: List<Printers>?,
) : Serializable {
    /**
     * Port, type and paper settings are nullable strings, so the caller must parse any numeric
     * value.
     */
    data class Printers(
        val printerName: String?,
        val itemID: String?,
        val printerKey: String?,
        val printerPortType: String?,
        val printerPort: String?,
        val printerType: String?,
        val printerPaperLength: String?,
        val printerPaperSize: String?
    ) : Serializable
}
