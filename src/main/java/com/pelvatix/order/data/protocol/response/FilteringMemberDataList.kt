/*
 * Holds a member filter's display time, time and type as serializable nullable strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class FilteringMemberDataList(var displayTime: String?,
                                     var time: String?,
                                     var type: String?) : Serializable {
}
