/*
 * Immutable request holder that pairs shop identifiers with optional card and customer fields, all
 * passed as strings.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Only groupID and shopID are non-null, and every other field may be null.
 */
data class OpenCardReq(
        val groupID: String,
        val shopID: String,
        val cardTypeID: String?,
        val cardLevelName: String?,
        val cardLevelID: String?,
        val sourceWay: String?,
        val sourceType: String?,
        val scenes: String?,
        val customerMobile: String?,
        val customerName: String?,
        val customerBirthday: String?
)
