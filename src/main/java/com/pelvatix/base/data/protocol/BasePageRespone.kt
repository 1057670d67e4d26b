package com.pelvatix.base.data.protocol

import java.io.Serializable

/**
 * 分页返回结果
 */
data class BasePageRespone<T, O>(
    val code: String,
    val msg: String,
    val data: T,
    val hasMore: Boolean,
    val pageResult: O,
    val sumTranAmt: Float,
    val sumTranCount: Long
) : Serializable
