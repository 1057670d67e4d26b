/*
 * Holds a user name and mobile number, both required non-null strings.
 */
package com.pelvatix.order.data.protocol.request

data class InsertGroupAccountReq(
    val userName: String,
    val userMobile: String
)
