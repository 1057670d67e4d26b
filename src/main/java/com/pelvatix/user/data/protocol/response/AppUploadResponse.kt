/*
 * Wraps a single non-null url string as one response value.
 */
package com.pelvatix.user.data.protocol.response

data class AppUploadResponse(
    val url: String,
)
