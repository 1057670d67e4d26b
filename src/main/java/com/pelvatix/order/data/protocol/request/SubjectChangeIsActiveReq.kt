/*
 * Request value naming one item by group, shop, subject code and item ID.
 */
package com.pelvatix.order.data.protocol.request

/**
 * All five fields are Strings, including isActive, which is not a Boolean.
 */
data class SubjectChangeIsActiveReq(
    val groupID: String,
    val shopID: String,
    val subjectCode: String,
    val itemID:String,
    val isActive:String
)
