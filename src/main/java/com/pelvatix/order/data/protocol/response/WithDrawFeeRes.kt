package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 提现手续费
 */
data class WithDrawFeeRes(
    val fee: String
) : Serializable
