/*
 * Pairs a group ID and shop ID as two non-null strings.
 */
package com.pelvatix.provider.common.data

data class QueryOpenAccountData(
    val groupID: String,
    val shopID: String
)
