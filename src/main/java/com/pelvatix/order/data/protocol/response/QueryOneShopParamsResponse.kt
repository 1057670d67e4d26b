/*
 * Holds a response made of a nullable list of shop parameter entries, each built only from
 * nullable string fields. Both classes implement Serializable, so the whole response can go
 * through Java serialization together with its entries.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryOneShopParamsResponse (
        val shopParamList: List<ShopParamListDetail>?
) : Serializable{
    /**
     * This must stay Serializable: serializing the outer response also serializes each entry in
     * shopParamList.
     */
    data class ShopParamListDetail (
            val level: String?,
            val sortIndex: String?,
            var replicable: String?,
            var scopeName: String?,
            var groupingName: String?,
            var description: String?,
            var remark: String?,
            var paramName: String?,
            var label: String?,
            var type: String?,
            var paramValues: String?,
            var pinYin: String?,
            var scope: String?,
            var shopID: String?,
            var placeholder: String?,
            var value: String?,
            val groupID: String?
    ):Serializable


}
