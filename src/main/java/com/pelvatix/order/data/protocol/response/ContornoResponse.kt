package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 【ContornoResponse】描述: 加量数据
 */
data class ContornoResponse(
        val itemID: String?, //标识
        val tagName: String?, //显示名称
        val foodIDs: String?, //加量菜品ID
        val foodNames: String? //加量菜品名称
) : Serializable
