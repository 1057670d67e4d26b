package com.pelvatix.user.data.protocol.request

/**
 * 开启（关闭）自动提现
 */
data class OpenAutoTransferReq(val id: Long, val password: String)
