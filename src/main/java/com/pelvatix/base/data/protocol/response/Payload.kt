/*
 * Wraps a message id, type and timestamp around a nested payload that holds an order key, an
 * amount and voice text.
 */
package com.pelvatix.base.data.protocol.response

import java.io.Serializable

data class Payload(
    val msgId: String,
    val msgType: String,
    val timestamp: String,
    val payload: Payload_2
) : Serializable
{
data class Payload_2(
val orderKey: String?,
val payAmount: String?,
val voiceMessage: String?
) : Serializable
{
// The text is labelled Payload rather than Payload_2.
override fun toString(): String =
    "Payload(orderKey=$orderKey, payAmount=$payAmount, voiceMessage=$voiceMessage)"
}
}
