package com.pelvatix.base.data.net.response

/**
 * Request body of the ticket setting query.
 */
data class QuerySettingReq(val shopID: String)
