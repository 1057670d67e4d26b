/*
 * Holds a required phone string and code string, compared by value as a data class.
 */
package com.pelvatix.user.data.protocol.request

data class LoginReq(val phone: String,val code:String)
