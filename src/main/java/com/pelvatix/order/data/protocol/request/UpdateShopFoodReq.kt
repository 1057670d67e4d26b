/*
 * Holds the values of one request as immutable constructor properties of a data class, so equals,
 * hashCode, copy and toString come from those properties and there is no logic of its own.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Every non-null parameter must be supplied when the object is built, while the nullable ones,
 * such as the weekday flags and the JSON strings, accept null; price and minOrderCount are held as
 * strings, not numbers.
 */
data class UpdateShopFoodReq (
    val groupID :String,
    val shopID :String,
    val foodCategoryKey :String,
    val foodCategoryID :String,
    val foodID :String,
    val foodKey :String,
    val foodCode :String,
    val type :Int,
    val foodName :String,
    val unit :String?,
    val price :String?,
    val isSetFood :Int?,
    val setFoodDetailJson :String?,
    val setFoodDetailLst :String?,
    val tasteGroupList :String?,
    val tasteGroupListJson :String?,
    val tasteList :String?,
    val units :String,
    val minOrderCount :String,
    val imgePath :String?,
    val departmentKey1 :String,
    val salDayType :Int,
    val salBeginDay :String?,
    val salEndDay :String?,
    val mon :Int?,
    val tues :Int?,
    val wed :Int?,
    val thur :Int?,
    val fri :Int?,
    val sat :Int?,
    val sun :Int?,
    val salTimeType :String,
    val salTimeJson :String?,
    val batchingFoodJson :String?,
    val batchingFoodCategoryID :String,
    val isActive :Int,
    val isOpen :Int,
    val IsNeedConfirmFoodNumber :Int,
    val batchingFoodTagID :String?
)
