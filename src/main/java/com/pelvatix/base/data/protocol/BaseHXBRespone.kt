package com.pelvatix.base.data.protocol

import java.io.Serializable

/**
 * Response wrapper of the auth/shop endpoints: the error text comes as message or as msg.
 */
data class BaseHXBRespone<T>(
    val code: String,
    val message: String?,
    val msg: String?,
    val data: T
) : Serializable
