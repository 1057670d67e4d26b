/*
 * Serializable response carrying a single table code key, which may be null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ZipWxappPlatformCodeResponse(
        val tableCodeKey: String?
) : Serializable
