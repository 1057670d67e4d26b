/*
 * Carries a group-account update of three required strings as an immutable value.
 */
package com.pelvatix.order.data.protocol.request

data class UpdateGroupAccountReq(val userName: String,
                                 val userMobile: String,
                                 val accountID: String)
