/*
 * Wraps one nullable string result, finish, in a Serializable data class.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ProduceWxappPlatformCodeResponse(val finish: String?) : Serializable
