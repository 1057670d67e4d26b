/*
 * Holds print settings: printer type, displayed and raw start and end times, shop id and name, and
 * mobile number. Every property is mutable and nullable.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class NewTradeFlowingPrinter(
    //打印机类型
    var printerType: String?,
    var displayStartTime: String?,
    var displayEndTime: String?,
    var startTime: String?,
    var endTime: String?,
    var shopId: Int?,
    //商户名称
    var shopName: String?,
    var mobile: String?
) : Serializable
