/*
 * Mutable, serializable record of filter selections; every field is nullable, so an unset choice
 * stays null.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class FilteringAppreciation(
        var selectStatusIndex:String?,
        var displayStartTime:String?,
        var displayEndTime:String?,
        var startDate:String?,
        var endDate:String?,
        var shopId:Int?,
        var shopName:String?,
        var selectTransTypeIndex:String?): Serializable

// 将筛选器的信息集合在一起
