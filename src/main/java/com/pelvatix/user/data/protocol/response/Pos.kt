/*
 * Holds a list of entries plus two non-null device counts.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

data class Pos(
    val list: kotlin.collections.List<List>,
    val deviceCount: Int,
    val activeDeviceCount: Int
) : Serializable {
    /**
     * Inside Pos, the name List refers to this class, so the list field must write
     * kotlin.collections.List.
     */
    data class List(
        val devSn: String?,
        val shopName: String?,
        val shopID: Long,
        val bindType: Int,
        val bindTime: Long?,
        val activeTime: Long
    ) : Serializable
}
