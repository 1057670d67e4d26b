/*
 * Serializable response with nullable fields isOpen (text) and settleUnitID, plus a required
 * nested Result holding traceID, code and message.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class QueryEnterprisePayRes (
    val isOpen: String?,
    val settleUnitID:Long?,
    val result: Result
):Serializable{
    data class Result(
        val traceID: String?,
        val code: String?,
        val message: String?
    ):Serializable
}
