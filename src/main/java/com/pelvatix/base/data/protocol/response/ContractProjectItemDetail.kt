/*
 * Describes one contract charge item with amounts, dates, period and a nullable list of Terms;
 * both classes are Serializable.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class ContractProjectItemDetail(
        val itemName: String?,
        val chargeType: Int?,
        val chargeTerms: List<Terms>?,
        val amount: String?,
        val dateRange: String?,
        val chargeDate: String?,
        val period: Int?,
        val key: Long?,
        val itemID: String?,
        val type: String?,
        val name: String?,
        val sum: Double?
) : Serializable {

    /**
     * Each term holds upper, floor and rate values, all nullable doubles.
     */
    data class Terms(
            val upper: Double?,
            val floor: Double?,
            val rate: Double?
    ): Serializable
}
