/*
 * Serializable response carrying a nullable list of specifications, each a mutable set of nullable
 * strings, including regular and VIP price.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class SpecificationsResponse(
    val specifications: ArrayList<Specification>?
) : Serializable {

    data class Specification(
        var title: String?,
        var name: String?,
        var price: String?,
        var vipPrice: String?,
        var rowKey:String?,
        var actionType: String?,
        var itemID: String?
    ) : Serializable

}
