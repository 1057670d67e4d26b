package com.pelvatix.base.data.protocol

import java.io.Serializable

/**
 * 版本请求返回实体
 */
data class BaseVersionRespone<T>(
    val resultcode: String,
    val resultmsg: String,
    val data: T,
    val processTime: String
) : Serializable
