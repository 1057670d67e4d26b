/*
 * Holds nullable ID and name pairs for country, province, city, district and town, plus a nullable
 * Int currentType, in a Serializable data class.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class AddressesResponse(
    val newCountryName: String?,
    val newCountryID: String?,
    val provinceID: String?,
    val provinceName: String?,
    val cityID: String?,
    val cityName: String?,
    val districtID: String?,
    val districtName: String?,
    val townID: String?,
    val townName: String?,
    val currentType: Int?
) : Serializable
