/*
 * Pairs a brand string with an Int receiveCount; neither field can be reassigned.
 */
package com.pelvatix.user.data.protocol.request

data class PushStatisticReq(
  val brand: String,
  val receiveCount: Int
)
