/*
 * Wraps one nullable integer state in a Serializable class.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class CodeCheckRes(
    val state: Int?,
) : Serializable
