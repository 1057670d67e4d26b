/*
 * Carries an optional list of shop areas, each with an optional name and ID, as Serializable data.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryGroupbyAreaResponse(
        val shopAreaList: List<ShopAreaGroup>?) : Serializable {

    data class ShopAreaGroup(
            val areaName: String?,
            val areaID: String?
    ) : Serializable
}
