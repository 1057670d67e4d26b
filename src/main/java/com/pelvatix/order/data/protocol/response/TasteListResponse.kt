/*
 * Wraps a nullable taste list; entries are Serializable too, so the whole object serializes.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

//口味标签列表
data class TasteListResponse(
    val list: ArrayList<TasteList>?
) : Serializable {
    data class TasteList(
        val notesName: String?,
        val groupIngID: String?,
        val groupName: String?
    ) : Serializable
}
