/*
 * Carries a single Long shopID; the data class adds equality and toString.
 */
package com.pelvatix.user.data.protocol.request

data class PosDevicesListReq(val shopID: Long)
