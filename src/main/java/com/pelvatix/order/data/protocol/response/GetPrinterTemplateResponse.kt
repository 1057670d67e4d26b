/*
 * Pairs one printer's details with the list of templates bound to it, and either part may be null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * 获取打印机绑定的模板及打印机详情响应
 */
data class GetPrinterTemplateResponse(
    val printer: CloudPrinterDto?,
    val template: List<TemplateDto>?
) : Serializable {
    /**
     * Every printer field, including the key, is a nullable string.
     */
    data class CloudPrinterDto(
        val printerID: String?,
        val sn: String?,
        val key: String?,
        val cardNO: String?,
        val printerType: String?,
        val platform: String?,
        val name: String?
    ) : Serializable

    /**
     * One bound template, described only by nullable strings.
     */
    data class TemplateDto(
        val templateID: String?,
        val templateName: String?,
        val printerUse: String?,
        val image: String?
    ) : Serializable
}
