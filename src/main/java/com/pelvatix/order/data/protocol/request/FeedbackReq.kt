/*
 * Groups feedback content with an app version and brand; every field is mutable.
 */
package com.pelvatix.order.data.protocol.request

data class FeedbackReq(
        var content: String,
        var appVersion: String,
        var brand: String
)
