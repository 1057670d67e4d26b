/*
 * Immutable request value carrying a shop's contact, licence, business type, address and opening
 * hours.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Each region level pairs a Long ID with its name; map longitude and latitude are passed as
 * Strings.
 */
data class SubmitReq(
    val mobile: String,
    val license: String,
    val shopName: String,
    val brandBusinessType: String,
    val operationMode: String,
    val provinceID: Long,
    val provinceName: String,
    val cityID: Long,
    val cityName: String,
    val districtID: Long,
    val districtName: String,
    val townID: Long,
    val townName: String,
    val address: String,
    val mapLongitudeValueBaiDu: String,
    val mapLatitudeValueBaiDu: String,
    val businessHours: String
)
