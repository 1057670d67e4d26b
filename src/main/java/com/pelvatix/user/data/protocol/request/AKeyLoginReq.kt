/*
 * Holds one message token string; data-class equality compares that string alone.
 */
package com.pelvatix.user.data.protocol.request

data class AKeyLoginReq (
    /**
     * token
     */
    val messageToken: String,
        )
