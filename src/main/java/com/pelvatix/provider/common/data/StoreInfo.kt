/*
 * Holds a shop's id, name and time string, all mutable and nullable, and it is Serializable.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class StoreInfo(
    var shopId: Int?,
    var shopName: String?,
    var time: String?
): Serializable
