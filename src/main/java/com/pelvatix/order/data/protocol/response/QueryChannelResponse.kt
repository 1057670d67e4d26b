/*
 * Holds a nullable list of channel name and key pairs as a Java-serializable response.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * @desc 渠道列表
 *
 */
data class QueryChannelResponse(
        val channels: List<SaasChannel>?
) : Serializable {

    /**
     * Both fields are nullable, so callers must handle a missing name or key.
     */
    data class SaasChannel(
            val channelName: String?,
            val channelKey: String?
    ) : Serializable
}
