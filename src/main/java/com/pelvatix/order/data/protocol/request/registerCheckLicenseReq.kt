/*
 * Wraps a single non-null license String, with data-class equality and copy.
 */
package com.pelvatix.order.data.protocol.request

data class registerCheckLicenseReq(
    val license: String
)
