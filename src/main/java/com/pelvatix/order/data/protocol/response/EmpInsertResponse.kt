/*
 * Carries a single itemID, the only non-null field among these response classes.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class EmpInsertResponse(val itemID : String) : Serializable
