/*
 * Pairs a nullable access token with a nullable mobile number in a Serializable data class.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class AuthLoginResponse(
    val accessToken: String?,
    val mobile: String?
) : Serializable
