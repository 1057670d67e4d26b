package com.kotlin.base.transform

/**
 * 请求异常
 */
class ResponseException(val code: String, val msg: String) : Throwable()
