/*
 * All fields are read-only; settleID, shopID and casherID may be null, the rest may not.
 */
package com.pelvatix.user.data.protocol.request

data class LoginConfirmReq(val loginType:Int,val groupID:Int,val deviceID:String,val settleID:Int?, val shopID:Int?, val casherID:Int?)
