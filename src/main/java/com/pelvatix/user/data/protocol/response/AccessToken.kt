/*
 * Wraps a single non-null access token string as one response value.
 */
package com.pelvatix.user.data.protocol.response

data class AccessToken(
    val accessToken: String,
)
