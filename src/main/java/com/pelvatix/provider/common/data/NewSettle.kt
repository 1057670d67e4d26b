/*
 * Serializable wrapper around one optional Settle value.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class NewSettle(
    val fsmSettleUnit: Settle?
) : Serializable {
    companion object {
        /**
         * Pinned so deserialization does not depend on a computed class hash.
         */
        const val serialVersionUID = 6003112339575173828L
    }
}
