/*
 * Holds a bill filter's values as one mutable, nullable record that Java serialization can carry
 * whole.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializing fails at runtime unless the SaasChannel and ShopSubjectDetail objects in these lists
 * are also Serializable.
 */
data class FilteringBillDataList(var displayTime: String?,
                                  var time: String?,
                                  var billNo: String?,
                                  var statusIndex: ArrayList<Int>?,
                                  var type: ArrayList<Int>?,
                                  var channel: ArrayList<QueryChannelResponse.SaasChannel>?,
                                  var selectChannel: ArrayList<Int>?,
                                  var payWay: ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>?,
                                  var selectPayWay: ArrayList<Int> ?) : Serializable {
}
