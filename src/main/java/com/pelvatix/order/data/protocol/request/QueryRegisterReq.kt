/*
 * Request whose three fields, mobile, license and itemID, are all nullable.
 */
package com.pelvatix.order.data.protocol.request

data class QueryRegisterReq(val mobile: String?,
                            val license: String?,
                            val itemID: String?)
