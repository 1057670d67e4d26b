package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * @类描述 queryTable 实体
 */
data class QueryTableResponse(val shopTableList:List<ShopTable>? ,
                              val page: ResultPageHeader?) :Serializable {

        /**
         * 分页信息
         */
        data class ResultPageHeader(val pageCount:Int?, val totalSize:Int?,val pageNo:Int?,val pageSize:Int?):Serializable

        /**
         * 桌台信息
         */
        data class ShopTable(val areaID:String?, val itemID:String?, val areaName:String?,val tableName:String?,val person:String?):Serializable
}
