/*
 * Holds a pay order key and a transaction type string as one immutable data-class value.
 */
package com.pelvatix.user.data.protocol.request

data class QueryInOutComeDetailReq(
    val payOrderKey: String,
    val transType: String
)
