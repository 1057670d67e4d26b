package com.pelvatix.order.data.protocol.request

/**
 * 通知用户扫描二维码，创建willingToLogin
 */
data class LoginConfirmReq (
    val deviceID: String, //设备ID，扫描二维码得到
    val shopID: Long, //点数子门店ID
    val accountID:String, //手机号即账号
    val loginSubject: String //点数登录主体，响应上一级的subject
)
