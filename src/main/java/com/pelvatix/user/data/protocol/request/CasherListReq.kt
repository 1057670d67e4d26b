/*
 * Holds one shop ID as a Long; two instances are equal when their IDs match.
 */
package com.pelvatix.user.data.protocol.request

data class CasherListReq(
        val shopID :Long
)
