package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * 按科目维度统计订单
 */
data class CountOrderBySubjectReq (

    val groupID:String,
    val shopID:String,
    val startReportDate:String,	//统计开始日期,
    val endReportDate:String,//	统计结束日期
    val orderSubType:String?,//  点餐类型
    val orderStatusList:ArrayList<String>?,//状态筛选 ,
    val channelKey:String?,//渠道key
    val empCode:String?,//制单用户Code

    )
