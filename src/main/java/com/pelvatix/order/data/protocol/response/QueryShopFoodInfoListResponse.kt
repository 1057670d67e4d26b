/*
 * Holds one page of food-item data together with its paging details, as plain value objects. Every
 * property is nullable, so readers must handle a missing list, a missing header or any missing
 * single field. The outer type and both nested types implement java.io.Serializable, so instances
 * can go through Java serialization as long as every value they hold supports it.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * records can be null as well as empty, so a check for "no items" has to cover both cases.
 * Data-class equality compares the records element by element through List.equals.
 */
data class QueryShopFoodInfoListResponse(val records: List<Records>?,
                                         val pageHeader: PageHeader?) : Serializable {


    /**
     * A nested data class in Kotlin is not inner, so a Records holds no reference to its enclosing
     * response and can be serialized or copied on its own. tasteGroupListJson, isMutiSpec,
     * priceList, unitList, isOpen and specList are var. Data-class hashCode covers every
     * constructor property, so reassigning one of these after the record is placed in a hash-based
     * set breaks lookups there. Price and count fields stay strings here.
     */
    data class Records(val foodOnlineName:String?,
                       val description:String?,
                       val initClickAmount:String?,
                       val salEndDay:String?,
                       val makingMethodList:String?,
                       val price:String?,
                       val vipPrice:String?,
                       val makingMethodIsMultiple:String?,
                       val unitTransferCommission:String?,
                       val foodCategoryID:String?,
                       val foodCategoryKey:String?,
                       val foodID:String?,
                       val foodKey:String?,
                       val foodCode:String?,
                       val type:Int?,
                       val foodName:String?,
                       val isSetFood:Int?,
                       val setFoodDetailJson:String?,
                       val setFoodDetailLst:String?,
                       var tasteGroupListJson:String?,
                       val units:String?,
                       val minOrderCount:String?,
                       val imgePath:String?,
                       val departmentKey1:String?,
                       val salDayType:Int?,
                       val salBeginDay:String?,
                       val mon:Int?,
                       val tues:Int?,
                       val wed:Int?,
                       val thur:Int?,
                       val fri:Int?,
                       val sat:Int?,
                       val sun:Int?,
                       val salTimeType:Int?,
                       val salTimeJson:String?,
                       val batchingFoodJson:String?,
                       val batchingFoodCategoryID:String?,
                       val isActive:Int?,
                       val unit:String?,
                       val unitKey:String?,
                       val itemID:String?,
                       val rowKey:String?,
                       val actionType:String?,
                       val foodEstimateCost:String?,
                       val number:String?,
                       val addPrice:String?,
                       val fulfilledPrice:String?,
                       val selected:String?,
                       val limitCount:String?,
                       val key:String?,
                       val IsNeedConfirmFoodNumber:Int?,
                       var isMutiSpec:Int?,
                       var priceList: ArrayList<String>?,
                       var unitList: ArrayList<String>?,
                       var isOpen:Int?,
                       var specList: ArrayList<SpecificationsResponse.Specification>?) : Serializable


    /**
     * All four paging values are strings, so any page arithmetic must convert them first. A
     * non-numeric value makes toInt() throw NumberFormatException, and null has to be handled
     * before conversion.
     */
    data class PageHeader(val pageCount: String?,
                          val totalSize: String?,
                          val pageNo: String?,
                          val pageSize: String?) : Serializable

}
