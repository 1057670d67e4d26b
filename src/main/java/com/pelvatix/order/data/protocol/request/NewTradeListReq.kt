package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * 交易列表请求
 */
data class NewTradeListReq(
    val page: Int,               // 页数（从1开始）
    val payType: String?,        // 支付方式(全部=0,微信=W,支付宝=Z，现金=S，储值=V，平安付=P,券=Q)
    val startTime: String?,      // 开始时间,eg:  2018-04-20 00:00:00
    val endTime: String?,        // 结束时间,eg:   2018-04-20 00:00:00
    val shopID: Long?,           // 子门店ID
    val beginAccount:String?,    //开始金额
    val endAccount:String?,      //结束金额
    val transType:String?,       //支付状态("B"=支付状态 “R”=退款状态 “C”=关闭状态 “P”=支付中 “U”=未结账 “A”=撤销支付（刷卡支付未收到返回超时） “O”=订单超时)
    val outTradeTypeArr:String?, //账单类型("red"=返利线上 “more”=返点线上 “vouch”=代金券支付)
    val cashierMobiles: ArrayList<String>?,  //收银员手机号数组
    val remark: String?        // 备注（支持订单号、部分金额（必须是显示的金额）、备注（全匹配）、桌台号、微信和支付宝授权码
)
