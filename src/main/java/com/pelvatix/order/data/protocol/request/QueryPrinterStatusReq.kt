/*
 * Immutable request holding required group and shop IDs and an optional, nullable list of printer
 * IDs.
 */
package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

data class QueryPrinterStatusReq(val groupID: String,
                                 val shopID: String,
                                 val printerIDList: ArrayList<String>?)
