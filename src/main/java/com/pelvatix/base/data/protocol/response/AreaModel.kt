/*
 * Wraps a nullable list of area records in a Serializable data class.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class AreaModel(
        val records: List<Area>?
) : Serializable {
    /**
     * Must stay Serializable, since serializing the outer model serializes each record in the
     * list.
     */
    data class Area(
            val itemID: Long?,
            val areaCode: String?,
            val areaParentId: String?,
            val areaType: Int?,
            val standardAreaCode: String?,
            val standardAreaName: String?,
            val areaName: String?
    ) : Serializable
}
