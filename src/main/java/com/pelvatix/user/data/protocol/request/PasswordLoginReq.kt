/*
 * Pairs a mobile string with a password string as one read-only value.
 */
package com.pelvatix.user.data.protocol.request

data class PasswordLoginReq(val mobile: String,val password: String)
