/*
 * Serializable holder pairing a nullable position with a nullable list of side-food entries, where
 * every field is a mutable nullable var.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class SideFoodRes(var position:Int?,
                       var foodInfo:ArrayList<FoodInfo>?) :Serializable{

    /**
     * Prices, counts, the selection flag and the limit are all nullable strings, so callers must
     * parse them and handle null or non-numeric text.
     */
    data class FoodInfo(var foodKey:String?,
                        var foodID:String?,
                        var unitKey:String?,
                        var foodName:String?,
                        var price:String?,
                        var unit:String?,
                        var itemID:String?,
                        var foodEstimateCost:String?,
                        var number:String?,
                        var addPrice:String?,
                        var fulfilledPrice:String?,
                        var selected:String?,
                        var limitCount:String?,
                        var key:String?) :Serializable
}
