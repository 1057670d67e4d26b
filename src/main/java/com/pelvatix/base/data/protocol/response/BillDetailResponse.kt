/*
 * One bill charge entry as a Serializable data class; every property, including date, fee and
 * period, may be null.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class BillDetailResponse(
        val chargeDate: Long?,
        val chargeType: Int?,
        val fee: String?,
        val instalment: Int?,
        val itemID: Long?,
        val itemName: String?,
        val period: Int?,
        val type: Int?
) : Serializable
