/*
 * Carries total and finished counts as nullable strings, while progress alone is declared
 * non-null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QryWxappPlatformCodeProgressResponse(val totalCount: String?,
                                                val finishedCount: String?,
                                                val progress: String) : Serializable
