package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * @类描述 获取二维码列表 response
 */
data class QueryTableWxAppPlatformCodeResponse(val codeList: List<WxAppPlatformCode>?,
                                               val progress: String?) :Serializable {

    /**
     * 桌台二维码信息
     */
    data class WxAppPlatformCode(val QRCodeID: String?,
                                 val tableID: String?,
                                 val tableName: String?,
                                 val wxAppPlatformUrl: String?) :Serializable
}
