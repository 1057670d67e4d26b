/*
 * Immutable value holding screen size, an optional login type, platform and screen type.
 */
package com.pelvatix.provider.common.data

data class LaunchScreenReq(
    val width: Int,
    val height: Int,
    val loginType: Int?,
    val platform: String,
    val screenType: String
)
