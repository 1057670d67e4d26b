/*
 * Request with required group and shop IDs; printerKey and itemID may be null.
 */
package com.pelvatix.order.data.protocol.request

data class QuerySaasPrinterReq(val groupID: String,
                               val shopID: String,
                               val printerKey: String?,
                               val itemID: String?)
