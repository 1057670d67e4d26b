/*
 * Wraps one nullable authURL string in a Serializable data class.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryAuthorizeURLResponse(val authURL: String?) : Serializable
