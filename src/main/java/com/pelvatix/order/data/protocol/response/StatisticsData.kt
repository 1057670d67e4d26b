/*
 * Statistics row per payment way; amount, count and percentage stay nullable strings, not numbers.
 */
package com.pelvatix.order.data.protocol.response

data class StatisticsData(val payWayType:String?,
                          val tradeAmount:String?,
                          val tradeCount:String?,
                          val percentage:String?)
