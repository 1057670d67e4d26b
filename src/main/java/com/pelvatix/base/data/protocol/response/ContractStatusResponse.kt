/*
 * Holds a contract status reply as eight nullable strings. It implements Serializable, so the
 * whole object can be written with Java serialization.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class ContractStatusResponse(
    val spMerchantNo: String?,
    val signedData: String?,
    val encryptedData: String?,
    val encryptedKey: String?,
    val interfaceCode: String?,
    val version: String?,
    val shUrl: String?,//线上审批按钮地址
    val merchantNo: String?
) : Serializable
