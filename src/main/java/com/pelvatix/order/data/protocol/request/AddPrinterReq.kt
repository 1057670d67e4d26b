/*
 * Pairs non-null group and shop IDs with one CloudPrinterDtoReq value.
 */
package com.pelvatix.order.data.protocol.request

data class AddPrinterReq(val groupID: String,
                         val shopID: String,
                         val printer: CloudPrinterDtoReq)
