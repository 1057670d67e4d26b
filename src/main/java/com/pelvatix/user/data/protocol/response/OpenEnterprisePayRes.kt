/*
 * Wraps a response with an outer return code, message and status, plus an optional nested result.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class OpenEnterprisePayRes(
    val result: Result?,
    val returnMsg: String?,
    val returnCode: String?,
    val openStatus: String?
) : Serializable {
    /**
     * Has its own code and message, separate from the outer ones, and is Serializable so the
     * parent stays serializable.
     */
    data class Result(
        val traceID: String?,
        val code: String?,
        val message: String?
    ) : Serializable
}
