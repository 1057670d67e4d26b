/*
 * Request data that selects areas by an integer type and a parent area id.
 */
package com.pelvatix.base.data.protocol.request

data class QueryAreaReq(
    val areaType: Int,
    val areaParentId: String
)
