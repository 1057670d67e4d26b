/*
 * Mutable, serializable record of a time range and food selection, where any unset part stays
 * null.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * Display times and query times are kept as separate strings.
 */
data class FilteringFoodList(
    var displayStartTime:String?,
    var displayEndTime:String?,
    var startTime:String?,
    var endTime:String?,
    var selectFoodIndex:ArrayList<Int>?,
    var FoodNameList:ArrayList<String>?,
    var FoodKeyList:ArrayList<String>?): Serializable

    //FoodNameList 为菜品显示名，FoodKeyList为菜品对应的key
