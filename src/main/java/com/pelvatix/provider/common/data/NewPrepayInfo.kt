/*
 * Serializable holder of eight non-null strings, including encrypted data and key, signed data and
 * a request URL; nothing is decoded or verified here.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class NewPrepayInfo(
    val spMerchantNo: String,
    val encryptedData: String,
    val encryptedKey: String,
    val interfaceCode: String,
    val merchantNo: String,
    val requestUrl: String,
    val signedData: String,
    val version: String
) : Serializable
