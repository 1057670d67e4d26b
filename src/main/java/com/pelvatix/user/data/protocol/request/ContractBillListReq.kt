/*
 * Holds a contract ID with page size and number; none has a default, so callers supply all three.
 */
package com.pelvatix.user.data.protocol.request

data class ContractBillListReq(
    /**
     * 合同ID
     */
    val contractID :String,

    val pageSize :Int,
    val pageNo :Int
)
