/*
 * Holds the address of a zip of WeChat QR codes, which may be null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class GetWechatQrCodeZipPathResponse(
    val zipAddr: String?
) : Serializable
