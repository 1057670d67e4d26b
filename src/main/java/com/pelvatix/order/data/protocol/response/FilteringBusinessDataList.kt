/*
 * Holds a business-record filter: display and raw start and end times, status and type lists, an
 * employee name and ID, and channels with a separate selected-channel list.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * Because this is a data class, equals and copy cover every constructor field, and any SaasChannel
 * entries must also be Serializable.
 */
data class FilteringBusinessDataList(var displayStartTime: String?,
                                   var displayEndTime: String?,
                                   var startTime: String?,
                                   var endTime: String?,
                                   /// 当前状态
                                   var statusIndex: ArrayList<Int>?,
                                   // 营业员名称
                                   var emploayeeName:String?,
                                   // 营业员ID
                                   var emploayeeID:String?,
                                   var type: ArrayList<Int>?,
                                   var channel: ArrayList<QueryChannelResponse.SaasChannel>?,
                                   var selectChannel: ArrayList<Int>? ) : Serializable{

}
