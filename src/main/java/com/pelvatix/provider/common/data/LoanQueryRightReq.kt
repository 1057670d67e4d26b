/*
 * Immutable pair of two Long identifiers, groupID and settleID, compared by value.
 */
package com.pelvatix.provider.common.data

data class LoanQueryRightReq(
    val groupID: Long,
    val settleID: Long
)
