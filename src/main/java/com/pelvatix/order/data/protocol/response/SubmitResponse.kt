/*
 * Holds a submit result's license, mobile and itemID, all nullable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class SubmitResponse(
    val license: String?,
    val mobile: String?,
    val itemID: String?
) : Serializable
