/*
 * A key-value pair of non-null strings which, unlike the response classes, is not Serializable.
 */
package com.pelvatix.order.data.protocol.response

data class ItemMap(
    val key: String,
    val value: String
)
