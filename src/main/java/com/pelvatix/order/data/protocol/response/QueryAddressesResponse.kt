/*
 * Holds an optional list of entries, each with a non-null code and name.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryAddressesResponse(val dataList: List<DataList>?) : Serializable {
    data class DataList(val code: String, val name: String) : Serializable
}
