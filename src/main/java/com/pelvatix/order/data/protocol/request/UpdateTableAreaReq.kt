/*
 * Immutable value holding four required String fields: three ids and a name.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateTableAreaReq(
    val groupID: String,
    val shopID: String,
    val areaID: String,
    val areaName: String
)
