/*
 * Immutable holder of group and shop IDs plus nullable area, table name and person.
 */
package com.pelvatix.order.data.protocol.request

data class AddOneTableReq(val groupID: String, val shopID: String,
                          val areaID: String?, val tableName: String?, val person: String?)
