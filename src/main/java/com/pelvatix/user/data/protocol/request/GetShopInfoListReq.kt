/*
 * Holds two Int fields, settleID and type, with no defaults and no validation.
 */
package com.pelvatix.user.data.protocol.request

data class GetShopInfoListReq(
        val settleID: Int,
        val type: Int)
