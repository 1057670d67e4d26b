/*
 * Models a package detail as nested food groups holding item lists; each level implements
 * Serializable, as Java serialization needs every nested object to be serializable too.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class PackageDetailResponse(val foodLst: ArrayList<FoodList>?) : Serializable {
    data class FoodList(var id: Int?,
                        var title: String?,
                        var foodCategoryName: String?,
                        var items: ArrayList<Items>?) : Serializable {
        /**
         * All fields, prices and counts included, are nullable Strings, so parse and null-check
         * them before any arithmetic.
         */
        data class Items(
                var foodKey: String?,
                var foodID: String?,
                var unitKey: String?,
                var foodName: String?,
                var price: String?,
                var unit: String?,
                var itemID: String?,
                var foodEstimateCost: String?,
                var number: String?,
                var addPrice: String?,
                var fulfilledPrice: String?,
                var selected: String?,
                var limitCount: String?,
                var key: String?) : Serializable
    }
}
