/*
 * Models a table query result grouped by area, each area holding a nullable table list.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Only list and flag are non-null; other fields allow null.
 */
data class QueryTableNewResponse(val list: List<TableList>) : Serializable {
    /**
     * 区域及其桌台列表
     */
    data class TableList(val shopTableList: List<ShopTable>?, val areaID: String?, val areaName: String?) : Serializable
    /**
     * 桌台信息
     */
    data class ShopTable(val areaID: String?, val tableID: String?, val areaName: String?, val tableName: String?, val person: String?, val flag:String) : Serializable
}
