/*
 * Group and shop IDs are required; the printer and both mutable ArrayList template lists may be
 * null.
 */
package com.pelvatix.order.data.protocol.request

data class SetTemplateReq(
    val groupID: String,
    val shopID: String,
    //绑定的打印机
    val printerID: String?,
    //打印类目
    val templateIDList : ArrayList<String>? ,
    //取消打印类目
    val cancelTemplateIDList : ArrayList<String>?

)
