/*
 * Carries the nullable wrongTime count and accessToken from password validation.
 */
package com.pelvatix.user.data.protocol.response

data class ValidatePasswordResponse(val wrongTime: Int?, val accessToken: String?) {
}
