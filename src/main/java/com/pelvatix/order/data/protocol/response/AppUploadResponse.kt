/*
 * Holds a single non-null url; unlike the other response classes here, it does not implement
 * Serializable.
 */
package com.pelvatix.order.data.protocol.response

data class AppUploadResponse(
    val url: String
)
