/*
 * Wraps a single mobile string in an immutable data-class value.
 */
package com.pelvatix.user.data.protocol.request

data class QueryPasswordSettingReq(
    val mobile: String
)
