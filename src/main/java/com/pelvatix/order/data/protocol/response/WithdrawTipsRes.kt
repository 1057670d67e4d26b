/*
 * Serializable pair of withdrawal tip texts, one for quick and one for normal withdrawal.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class WithdrawTipsRes(
        //快速取现提示文案
        val quickWithdrawTips: String,
        //普通取现提示文案
        val normalWithdrawTips: String
) : Serializable
