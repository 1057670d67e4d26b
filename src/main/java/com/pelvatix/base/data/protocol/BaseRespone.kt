/*
 * Wraps a typed payload with a status code, message and more-pages flag, and is serializable.
 */
package com.pelvatix.base.data.protocol

import java.io.Serializable

data class BaseRespone<T>(
    val code: String,
    val message: String,
    val data: T,
    val hasMore: Boolean
) : Serializable
