/*
 * Holds two nullable strings, accountID and empKey, in a Serializable data class.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryOpenAccountRes (
        val accountID: String?,
        val empKey: String?
) : Serializable
