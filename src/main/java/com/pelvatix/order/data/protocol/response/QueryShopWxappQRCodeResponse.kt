/*
 * Holds an optional, serializable list of entries, each pairing a table name with a platform URL.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * @desc 获取门店小程序桌码二维码
 */
data class QueryShopWxappQRCodeResponse(
    val codeMaps:List<WxappQRCodeMap>?
):Serializable{
    data class WxappQRCodeMap(val wxAppPlatformUrl:String?, val tableName:String?):Serializable
}
