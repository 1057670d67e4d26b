/*
 * Carries an Int push platform, a push token and a platform string; only branch may be null.
 */
package com.pelvatix.user.data.protocol.request

data class RegisterPushTokenReq(
    val pushPlatform: Int,
    val pushToken: String,
    val platform: String,
    val branch: String?
)
