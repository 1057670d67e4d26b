/*
 * Carries food remark records as an immutable Java-serializable value; each record pairs a note's
 * name and codes with its group, shop and item IDs and add-price settings.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryFoodRemarkResponse(
        val records: List<Records>?
        

): Serializable {
        
        /**
         * Serializable so the enclosing list serializes with the response; flags and amounts such
         * as isDefault and addPriceValue stay nullable strings that callers must parse.
         */
        data class Records(
                val notesName: String?,
                val notesHelpCode: String?,
                val groupIngID: String?,
                val groupID: String?,
                val notesType: String?,
                val py: String?,
                val brandNotesGroupIngID: String?,
                val additionSingle: String?,
                val itemID: String?,
                val addPriceType: String?,
                val groupName: String?,
                val isDefault: String?,
                val shopID: String?,
                val notesNameAddPrice: String?,
                val addPriceValue: String?,
                val additionMust: String?
                
                
        ): Serializable
}
