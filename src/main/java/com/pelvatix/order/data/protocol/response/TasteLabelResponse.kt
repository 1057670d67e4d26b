package com.pelvatix.order.data.protocol.response

//口味标签
data class TasteLabelResponse(
    val isDefault: String?,//是否默认首选项，0，否，1是
    val notesName: String?,//口味名称
    val notesHelpCode: String?,//口味助记码
    val itemID: String?,//口味标识
    val makeRemark: String?,//厨显制作加注名称
    val sortIndex: String?//序号
)
