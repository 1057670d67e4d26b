/*
 * Holds an activation request's device, product and OS fields, and only deviceModel and
 * devicePlatform accept null.
 */
package com.pelvatix.order.data.protocol.request

data class ActivateReq(val deviceKey: String,val salt:String,val productCode:String,val productVersion:String,
                       val deviceModel:String?,val deviceScreen:String,val devicePlatform:String?,
                       val osVersion:String,val deviceType:String,val deviceName:String)
