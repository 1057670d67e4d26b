/*
 * Holds one response with every field nullable, so any value may be missing; being Serializable,
 * an instance can go through Java serialization.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class OcrLicense(
    val config_str: String?,
    val angle: Float?,
    val reg_num: String?,
    val name: String?,
    val person: String?,
    val establish_date: String?,
    val valid_period: String?,
    val address: String?,
    val captial: String?,
    val business: String?,
    val success: String?,
    val request_id: Boolean?
) : Serializable
