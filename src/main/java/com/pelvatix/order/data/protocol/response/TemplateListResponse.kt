/*
 * Wraps a nullable template list; each TemplateDto must be Serializable for the list to serialize.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

//模板列表DTO
data class TemplateListResponse(
    val templateList: List<TemplateDto>?
) : Serializable {
    data class TemplateDto(
        val templateID: String?,
        val templateName: String?,
        val printerUse: String?,
        val image: String?
    ) : Serializable
}
