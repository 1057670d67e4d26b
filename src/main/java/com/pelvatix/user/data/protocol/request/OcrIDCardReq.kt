/*
 * Holds a required image string and a side string; neither can be reassigned.
 */
package com.pelvatix.user.data.protocol.request

data class OcrIDCardReq(
  val image: String,
  val side: String
)
