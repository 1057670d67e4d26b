/*
 * Holds a signing confirmation reply. It has the same nullable fields as ContractStatusResponse
 * plus signStatus, and is Serializable.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class SignConfirmResponse(
    val spMerchantNo: String?,
    val signedData: String?,
    val encryptedData: String?,
    val signStatus: String?,
    val encryptedKey: String?,
    val interfaceCode: String?,
    val version: String?,
    val shUrl: String?,
    val merchantNo: String?
) : Serializable
