/*
 * Immutable holder of group and shop IDs with an area name, all non-null.
 */
package com.pelvatix.order.data.protocol.request

data class AddTableAreaReq(val groupID: String, val shopID: String, val areaName: String)
