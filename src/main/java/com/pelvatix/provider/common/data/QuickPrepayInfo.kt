/*
 * Carries a serializable prepay request as eight non-null strings, including encrypted data, its
 * encrypted key, signed data and a request URL.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class QuickPrepayInfo (
    val spMerchantNo: String,
    val encryptedData: String,
    val encryptedKey: String,
    val interfaceCode: String,
    val merchantNo: String,
    val requestUrl: String,
    val signedData: String,
    val version: String
) : Serializable
