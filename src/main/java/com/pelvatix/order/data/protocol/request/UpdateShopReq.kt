/*
 * Carries the values of a shop update request: the group and shop IDs are required, while the
 * image, phone, region names and IDs, address, coordinates, opening hours and operation mode may
 * be null.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Being a data class, equality and copy() cover all nineteen constructor properties.
 */
data class UpdateShopReq(
        val groupID: String,
        val shopID: String,
        val imagePath: String?,
        val tel: String?,
        val newCountryName: String?,
        val newCountryID: String?,
        val newProvinceName: String?,
        val newProvinceID: String?,
        val newCityName:String?,
        val newCityID: String?,
        val newDistrictName: String?,
        val newDistrictID: String?,
        val newTownName: String?,
        val newTownID: String?,
        val address: String?,
        val mapLongitudeValueBaiDu: String?,
        val mapLatitudeValueBaiDu: String?,
        val openingHours: String?,
        val operationMode: String?
)
