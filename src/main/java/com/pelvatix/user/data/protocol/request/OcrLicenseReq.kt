/*
 * Wraps one required image string; the data class adds value equality and copy().
 */
package com.pelvatix.user.data.protocol.request

data class OcrLicenseReq(
  val image: String
)
