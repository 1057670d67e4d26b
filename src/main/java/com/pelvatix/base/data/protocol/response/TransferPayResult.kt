/*
 * Holds a transfer payment's result as nullable, mutable strings; being Serializable, it can be
 * put into an Intent or Bundle.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class TransferPayResult(
    var payStatus: String?,
    var orderTotal: String?,
    var settleId: String?,
    var settleName: String?,
    var failReason: String?,
    var type: String?) : Serializable
