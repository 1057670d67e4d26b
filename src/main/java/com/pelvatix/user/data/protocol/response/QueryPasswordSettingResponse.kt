/*
 * Wraps one integer result and, unlike QueryEnterprisePayRes, does not implement Serializable.
 */
package com.pelvatix.user.data.protocol.response

data class QueryPasswordSettingResponse(val result: Int)
