/*
 * Carries the fields of an ID card OCR result alongside a success flag; each field is nullable and
 * the class is Serializable.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class OcrIDCard(
    val address: String?,
    val name: String?,
    val nationality: String?,
    val num: String?,
    val sex: String?,
    val birth: String?,
    val success: Boolean?,
    val start_date: String?,
    val end_date: String?,
    val issue: String?,
    val request_id: Boolean?
):Serializable
