/*
 * Immutable request value; the three IDs are required, and the four other fields may be null.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateGroupSaveMoneySetNewReq(
        val groupID:String,
        val shopID:String,
        val saveMoneySetID:String,
        val setName:String?,
        val cardTypeID:String?,
        val setSaveMoney:String?,
        val returnMoney:String?
        )
