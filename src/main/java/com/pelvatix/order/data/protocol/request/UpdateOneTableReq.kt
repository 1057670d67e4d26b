/*
 * Request value: the group and shop IDs must be non-null, and the other four fields may be null.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateOneTableReq(
        val groupID:String,
        val shopID:String,
        val areaID:String?,
        val tableID:String?,
        val tableName:String?,
        val person:String?
)
