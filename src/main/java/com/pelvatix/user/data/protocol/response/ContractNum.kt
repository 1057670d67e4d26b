/*
 * Holds a single nullable Long; callers must handle a null num.
 */
package com.pelvatix.user.data.protocol.response

data class ContractNum(val num: Long?)
