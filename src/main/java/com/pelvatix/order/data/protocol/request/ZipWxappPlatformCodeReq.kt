/*
 * Groups two required String ids with an areaID that may be null.
 */
package com.pelvatix.order.data.protocol.request

data class ZipWxappPlatformCodeReq(val groupID: String, val shopID: String, val areaID: String?)
