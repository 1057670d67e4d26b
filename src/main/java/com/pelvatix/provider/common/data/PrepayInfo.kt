package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * Holds the values needed to open the payment checkout: encrypted data and key, signed data,
 * merchant number, interface code, version and checkout URL. It is Serializable so the whole
 * object can be serialized at once.
 */
data class PrepayInfo(
        val encryptedData: String,                        //数据密文
        val encryptedKey: String,                         //密钥密文
        val interfaceCode: String,                        //接口码
        val merchantNo: String,                           //商户号
        val requestUrl: String,                           //收银台地址
        val signedData: String,                           //验签信息
        val version: String) : Serializable               //版本号
