/*
 * Holds a shop's ticket printing settings; autoPrint and printSetup may be null.
 */
package com.pelvatix.user.data.protocol.request

data class ticketUploadSettingReq (
    val shopID : String,
    val shopName : String,
    val autoPrint : Int?,
    val printSetup : String?//打印机配置
)
