/*
 * Holds a request for adding a food item to a shop as one immutable value, and Kotlin's data class
 * derives equality, hashing, copy and toString from every field.
 */
package com.pelvatix.order.data.protocol.request

/**
 * No field has a default, so callers must pass all of them, with explicit nulls for the nullable
 * ones; price and minOrderCount are carried as strings, and the weekday flags as nullable Ints.
 */
data class AddShopFoodReq(
    val groupID: String,
    val shopID: String,
    val foodCategoryKey: String,
    val foodCategoryID: String,
    val type: Int,
    val foodName: String,
    val unit: String?,
    val price: String?,
    val isSetFood: Int?,
    val setFoodDetailJson: String?,
    val setFoodDetailLst: String?,
    val tasteGroupList: String?,
    val tasteGroupListJson: String?,
    val tasteList: String?,
    val units: String,
    val minOrderCount: String,
    val imgePath: String?,
    val departmentKey1: String,
    val salDayType: Int,
    val salBeginDay: String?,
    val salEndDay: String?,
    val mon: Int?,
    val tues: Int?,
    val wed: Int?,
    val thur: Int?,
    val fri: Int?,
    val sat: Int?,
    val sun: Int?,
    val salTimeType: String,
    val salTimeJson: String?,
    val batchingFoodJson: String?,
    val batchingFoodCategoryID: String,
    val isActive: Int,
    val isOpen: Int,
    val IsNeedConfirmFoodNumber: Int,
    val batchingFoodTagID: String?
)
