/*
 * Holds a shop query result as serializable data: an optional list of shops whose location,
 * contact and opening-hours fields are all nullable strings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * May be null; ArrayList is Serializable, so the list serializes together with its Shop elements.
 */
data class QueryShopResponse(
    val shop: ArrayList<Shop>?
) : Serializable {

    /**
     * Only the two BaiDu coordinates are var, so they can be reassigned after construction.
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
        val openingHours: String?,
        val operationMode: String?
    ) : Serializable
}
