/*
 * Request payload naming group, shop and a required notes type string.
 */
package com.pelvatix.order.data.protocol.request

data class QueryFoodRemarkReq(
        val groupID: String,
        val shopID: String,
        val notesType: String
)
