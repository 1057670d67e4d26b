/*
 * Carries a food-remark update as an immutable value in which all six fields are non-null strings.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateFoodRemarkReq(val groupID: String,
                               val shopID: String,
                               val notesType: String,
                               val groupName: String,
                               val groupIngID: String,
                               val additionJson: String)
