/*
 * Serializable value with optional photo and link URLs and a required needLogin flag.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class LaunchScreenResponse(
    val photoURL: String?,
    val linkUrl: String?,
    val needLogin: Boolean
) : Serializable
