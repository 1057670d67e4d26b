/*
 * One taste entry: its name plus group ID and group name, all nullable.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class TasteResponse(
    val notesName: String?,
    val groupIngID: String?,
    val groupName: String?
) : Serializable
