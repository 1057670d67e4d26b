package com.pelvatix.order.data.protocol.request

/**
 * 云打印机（飞蛾）表对应的Bean
 */
data class CloudPrinterDtoReq(
    val printerID : String?,//打印机ID
    val sn :String?,//打印机SN
    val key : String?,//打印机KEY
    val name: String?,//打印机名称
    val cardNO : String?,//绑定卡号
    val printerType : String?,//打印机类型
    val platform: String?,//所属平台
)
