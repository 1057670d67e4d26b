/*
 * Holds two non-null strings together: an access token and a mobile value.
 */
package com.pelvatix.user.data.protocol.response

data class AKeyLoginRes(
    val accessToken: String,
    val mobile: String,
)
