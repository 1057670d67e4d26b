package com.pelvatix.user.data.protocol.request

/**
 * 校验重置密码的SMS Code
 */
data class VerifyResetPasswordSMSCodeReq(
    val mobile:String, //手机号
    val code:String //短信验证码
)
