/*
 * Wraps the service security code to be validated as one non-null string.
 */
package com.pelvatix.provider.common.data

data class SecurityCodeValidateReq
/**
 * 服务安全码校验
 */
    (
    val password: String // 服务安全码
)
