/*
 * Holds a food remark for a group and shop; all five fields are non-null strings.
 */
package com.pelvatix.order.data.protocol.request

data class AddFoodRemarkReq(
    val groupID:String,
    val shopID:String,
    val notesType:String,
    val groupName:String,
    val additionJson:String
)
