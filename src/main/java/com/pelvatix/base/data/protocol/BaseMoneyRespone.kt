package com.pelvatix.base.data.protocol

import java.io.Serializable

/**
 * Response wrapper of the withdrawal: the caller reads code and message whatever the code is.
 */
data class BaseMoneyRespone<T>(
    val code: String,
    val message: String,
    val data: T?
) : Serializable
