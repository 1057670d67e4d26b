package com.pelvatix.base.data.protocol

import java.io.Serializable

/**
 * Response wrapper of the calls that only succeed or fail; data is not read.
 */
data class BaseHXBBooleanRespone<T>(
    val code: String,
    val message: String?,
    val msg: String?,
    val data: T?
) : Serializable
