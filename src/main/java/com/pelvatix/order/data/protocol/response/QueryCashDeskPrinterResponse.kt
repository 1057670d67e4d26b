package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Every field is nullable, including the list itself, so a response without devices may carry null
 * rather than an empty list. Callers must check before iterating.
 */
data class QueryCashDeskPrinterResponse(
        val deviceInfoList: List<CashDeskPrinterModel>?
) : Serializable {

    /**
     * 收银机型号
     *
     * @property deviceName 名称
     * @property deviceType 类型
     * @property itemID 编号
     * @property deviceKey 秘钥
     * @property spotPrinterkey 堂吃打印机秘钥
     * @property takeawayPrinterkey 外卖打印机秘钥
     */
    data class CashDeskPrinterModel(
            val deviceName: String?,
            val deviceType: String?,
            val itemID: String?,
            val deviceKey: String?,
            val spotPrinterkey: String?,
            val takeawayPrinterkey: String?
    ) : Serializable

}
