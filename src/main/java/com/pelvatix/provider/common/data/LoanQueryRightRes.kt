/*
 * Wraps one nullable String, hasRight; its text is not parsed or checked here.
 */
package com.pelvatix.provider.common.data

data class LoanQueryRightRes(
    val hasRight: String?
)
