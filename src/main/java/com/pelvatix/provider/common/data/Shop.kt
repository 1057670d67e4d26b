/*
 * Holds one shop's location, contact and opening-hours data, all as nullable strings. Because it
 * is Serializable, a Shop can be passed through Java serialization.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * Only the two Baidu coordinate fields are var, so only they can be reassigned after construction.
 * IDs and coordinates are kept as strings.
 */
data class Shop(
    val newTownID: String?,
    val imagePath: String?,
    val newCityID: String?,
    val areaID: String?,
    val newDistrictName: String?,
    val tel: String?,
    val mapLongitudeValue: String?,
    var mapLongitudeValueBaiDu: String?,
    var mapLatitudeValueBaiDu: String?,
    val businessArea: String?,
    val newCountryID: String?,
    val shopID: String?,
    val newProvinceName: String?,
    val newProvinceID: String?,
    val shopName: String?,
    val newDistrictID: String?,
    val address: String?,
    val newTownName: String?,
    val newCountryName: String?,
    val newCityName: String?,
    val openingHours: String?
) : Serializable
