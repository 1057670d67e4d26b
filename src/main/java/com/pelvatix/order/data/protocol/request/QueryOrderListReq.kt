package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * 查询订单列表请求实体
 */
data class QueryOrderListReq(val groupID: String,
                             val shopID: String,
                             val startReportDate: String?,
                             val endReportDate: String?,
                             val orderSubType: String?,
                             val orderStatusList: ArrayList<String>?,
                             val saasOrderNo: String?,
                             val paySubjectCode: String?, //付款主体
                             val pageNo: Long?,
                             val pageSize: Long?,
                             val channelKey: String?
)
